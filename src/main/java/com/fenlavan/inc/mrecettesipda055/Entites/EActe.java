/*
 * Maps one row of the tb_acte table through ORMLite annotations and can also build that row from a
 * JSON object whose keys are upper-case names such as ID, NOM and TAUX. The JSON constructor reads
 * each key in its own try block, so a missing or unreadable key leaves only that field at its Java
 * default (0, 0.0 or null) and the remaining keys are still read. Instances loaded from the
 * database come through the no-argument constructor and are then filled field by field, while the
 * getters and setters only copy values in and out. date_update and statut are not read from JSON
 * and keep their defaults unless a setter assigns them.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_acte")
public class EActe {
    /**
     * Local primary key assigned by the database on insert; it is separate from id_native, and the
     * JSON constructor leaves it at 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * Holds the JSON "ID" value and stays 0 when that key is absent.
     */
    @DatabaseField(columnName = "id_native")
    private int id_native;
    /**
     * The column is declared not null, but a JSON object without NOM leaves this field null, so
     * setName has to give it a value before the row is written.
     */
    @DatabaseField(canBeNull = false,columnName = "name")
    private  String name;
    @DatabaseField(columnName = "code")
    private  String code;
    @DatabaseField(columnName = "description")
    private  String description;
    @DatabaseField(columnName = "taux")
    private double taux;
    @DatabaseField(columnName = "frais_technique")
    private double frais_technique;
    @DatabaseField(columnName = "periodicite")
    private  String periodicite;
    /**
     * categorie_id, unite_id, secteur_id and fait_id are declared not null, but as primitive ints
     * they hold 0 when their JSON keys are missing, so a 0 here can come from an absent key as
     * well as from a real 0.
     */
    @DatabaseField(canBeNull = false,columnName = "categorie_id")
    private int categorie_id;
    @DatabaseField(canBeNull = false,columnName = "unite_id")
    private int unite_id;
    @DatabaseField(canBeNull = false,columnName = "secteur_id")
    private int secteur_id;
    @DatabaseField(canBeNull = false,columnName = "fait_id")
    private int fait_id;
    @DatabaseField(columnName = "optique")
    private String optique;
    @DatabaseField(columnName = "mode_calcul")
    private String mode_calcul;
    @DatabaseField(columnName = "frais_admin")
    private double frais_admin;
    @DatabaseField(columnName = "date_create")
    private  String date_create;
    @DatabaseField(columnName = "date_update")
    private  String date_update;
    /**
     * Not read by the JSON constructor, so it stays 0 until setStatut is called.
     */
    @DatabaseField(canBeNull = false,columnName = "statut")
    private int statut;


    /**
     * ORMLite uses this constructor when it builds instances from query results, so every field
     * starts at its default before the column values are copied in.
     */
    public EActe() {
    }

    /**
     * No field depends on another, so the order of the reads does not matter. Example:
     * {"ID":7,"NOM":"X"} gives id_native 7, name "X", taux 0.0 and a null code, and a stack trace
     * is printed for each of the other missing keys.
     */
    public EActe(JSONObject object) {
        try {

            try {
                this.id_native = object.getInt("ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.name = object.getString("NOM");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.date_create = object.getString("DATE_CREATE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.code = object.getString("CODE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.description = object.getString("DESCRIPTION");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // getDouble also accepts integer JSON numbers, so "TAUX":5 is stored as 5.0.
                this.taux = object.getDouble("TAUX");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.frais_technique = object.getDouble("FRAIS_TECHNIQUE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.periodicite = object.getString("PERIODICITE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.categorie_id = object.getInt("CATEGORIE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.unite_id = object.getInt("UNITE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.secteur_id = object.getInt("SECTEUR_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.fait_id = object.getInt("FAIT_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.optique = object.getString("OPTIQUE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.mode_calcul = object.getString("MODE_CALCUL");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.frais_admin = object.getDouble("FRAIS_ADMIN");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Reached for failures other than JSONException. For example, a null object makes the
            // first getInt throw NullPointerException, and every field keeps its default.
            e.printStackTrace();
        }

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_native() {
        return id_native;
    }

    public void setId_native(int id_native) {
        this.id_native = id_native;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTaux() {
        return taux;
    }

    public void setTaux(double taux) {
        this.taux = taux;
    }

    public double getFrais_technique() {
        return frais_technique;
    }

    public void setFrais_technique(double frais_technique) {
        this.frais_technique = frais_technique;
    }

    public String getPeriodicite() {
        return periodicite;
    }

    public void setPeriodicite(String periodicite) {
        this.periodicite = periodicite;
    }

    public int getCategorie_id() {
        return categorie_id;
    }

    public void setCategorie_id(int categorie_id) {
        this.categorie_id = categorie_id;
    }

    public int getUnite_id() {
        return unite_id;
    }

    public void setUnite_id(int unite_id) {
        this.unite_id = unite_id;
    }

    public int getFait_id() {
        return fait_id;
    }

    public void setFait_id(int fait_id) {
        this.fait_id = fait_id;
    }

    public String getDate_update() {
        return date_update;
    }

    public void setDate_update(String date_update) {
        this.date_update = date_update;
    }

    public String getDate_create() {
        return date_create;
    }

    public void setDate_create(String date_create) {
        this.date_create = date_create;
    }

    public int getStatut() {
        return statut;
    }

    public void setStatut(int statut) {
        this.statut = statut;
    }

    public int getSecteur_id() {
        return secteur_id;
    }

    public void setSecteur_id(int secteur_id) {
        this.secteur_id = secteur_id;
    }

    public String getOptique() {
        return optique;
    }

    public void setOptique(String optique) {
        this.optique = optique;
    }

    public String getMode_calcul() {
        return mode_calcul;
    }

    public void setMode_calcul(String mode_calcul) {
        this.mode_calcul = mode_calcul;
    }

    public double getFrais_admin() {
        return frais_admin;
    }

    public void setFrais_admin(double frais_admin) {
        this.frais_admin = frais_admin;
    }
}
