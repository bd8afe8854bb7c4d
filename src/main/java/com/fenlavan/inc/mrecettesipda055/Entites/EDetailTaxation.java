/*
 * Maps a tb_detail_taxation row with ORMLite and can rebuild it from a JSON object whose keys are
 * the lower-case column names, so the keys must match those names exactly. Unlike the other
 * entities here, the JSON constructor copies both the local id and id_native straight from the
 * object. Amounts such as taux, montant and frais_technique are read as given and are not
 * recomputed here. frais_admin, princ, penal, the two dates, type_taxe and statut are not read
 * from JSON and keep their defaults unless a setter assigns them.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_detail_taxation")
public class EDetailTaxation {
    /**
     * Assigned by the database on insert; the JSON constructor also writes it from the "id" key
     * and leaves it at 0 when that key is absent.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "id_native")
    private int id_native;
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;
    @DatabaseField(columnName = "numero")
    private String numero;
    @DatabaseField(columnName = "taxation_id")
    private String taxation_id;
    @DatabaseField(columnName = "fait_generateur")
    private int fait_generateur;
    @DatabaseField(columnName = "acte_id")
    private int acte_id;
    /**
     * An int, so a JSON value like 2.5 is truncated to 2 by getInt.
     */
    @DatabaseField(columnName = "quantite")
    private int quantite;
    @DatabaseField(columnName = "taux")
    private double taux;
    /**
     * Taken from JSON as-is; no code here ties it to quantite or taux, so changing those through
     * setters leaves montant unchanged.
     */
    @DatabaseField(columnName = "montant")
    private double montant;
    @DatabaseField(columnName = "frais_technique")
    private double frais_technique;
    @DatabaseField(columnName = "frais_admin")
    private double frais_admin;
    /**
     * princ and penal have no JSON key in the constructor and stay 0.0 until their setters run.
     */
    @DatabaseField(columnName = "princ")
    private double princ;
    @DatabaseField(columnName = "penal")
    private double penal;
    @DatabaseField(columnName = "date_create")
    private String date_create;
    @DatabaseField(columnName = "date_update")
    private String date_update;
    @DatabaseField(columnName = "secteur_id")
    private int secteur_id;
    @DatabaseField(columnName = "type_taxe")
    private String type_taxe;
    /**
     * Declared not null, but as an int that is not read from JSON it is 0 on any JSON-built
     * instance until setStatut is called.
     */
    @DatabaseField(canBeNull = false, columnName = "statut")
    private int statut;

    @DatabaseField(columnName = "currency_id")
    private String currency_id;

    /**
     * These accessors sit above the price_unite field declaration; ORMLite maps the annotated
     * field wherever these methods appear.
     */
    public String getPrice_unite() {
        return price_unite;
    }

    public void setPrice_unite(String price_unite) {
        this.price_unite = price_unite;
    }

    @DatabaseField(columnName = "price_unite")
    private String price_unite;

    /**
     * ORMLite uses this constructor when it builds instances from query results.
     */
    public EDetailTaxation() {
    }

    /**
     * Each key is parsed in its own try block, so a missing key prints a stack trace and leaves
     * only that field at 0 or null. Example: {"acte_id":4,"quantite":3,"taux":1500} gives acte_id
     * 4, quantite 3, taux 1500.0, id 0 and a null name. Because the name column is not null, that
     * name must be set before the row is stored.
     */
    public EDetailTaxation(JSONObject object) {

        try {

            try {
                this.id_native = object.getInt("id_native");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.id = object.getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.name = object.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.numero = object.getString("numero");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.taxation_id = object.getString("taxation_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.fait_generateur = object.getInt("fait_generateur");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.acte_id = object.getInt("acte_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.quantite = object.getInt("quantite");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.taux = object.getDouble("taux");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.montant = object.getDouble("montant");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.frais_technique = object.getDouble("frais_technique");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.secteur_id = object.getInt("secteur_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.currency_id = object.getString("currency_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                this.price_unite = object.getString("price_unite");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Catches failures other than JSONException, such as a null object, which stops
            // parsing at the first read and leaves every field at its default.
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

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getTaxation_id() {
        return taxation_id;
    }

    public void setTaxation_id(String taxation_id) {
        this.taxation_id = taxation_id;
    }

    public int getFait_generateur() {
        return fait_generateur;
    }

    public void setFait_generateur(int fait_generateur) {
        this.fait_generateur = fait_generateur;
    }

    public int getActe_id() {
        return acte_id;
    }

    public void setActe_id(int acte_id) {
        this.acte_id = acte_id;
    }

    public int getQuantite() {
        return quantite;
    }

    public void setQuantite(int quantite) {
        this.quantite = quantite;
    }

    public double getTaux() {
        return taux;
    }

    public void setTaux(double taux) {
        this.taux = taux;
    }

    public double getMontant() {
        return montant;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public double getFrais_technique() {
        return frais_technique;
    }

    public void setFrais_technique(double frais_technique) {
        this.frais_technique = frais_technique;
    }

    public double getFrais_admin() {
        return frais_admin;
    }

    public void setFrais_admin(double frais_admin) {
        this.frais_admin = frais_admin;
    }

    public double getPrinc() {
        return princ;
    }

    public void setPrinc(double princ) {
        this.princ = princ;
    }

    public double getPenal() {
        return penal;
    }

    public void setPenal(double penal) {
        this.penal = penal;
    }

    public String getDate_create() {
        return date_create;
    }

    public void setDate_create(String date_create) {
        this.date_create = date_create;
    }

    public String getDate_update() {
        return date_update;
    }

    public void setDate_update(String date_update) {
        this.date_update = date_update;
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

    public String getType_taxe() {
        return type_taxe;
    }

    public void setType_taxe(String type_taxe) {
        this.type_taxe = type_taxe;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }
}
