/*
 * Maps a tb_fait row with ORMLite and builds it from a JSON object with upper-case keys ID, NOM,
 * SECTEUR_ID, DESCRIPTION, DATE_CREATE, TAXE_TYPE and CODE. Each key is read in its own try block,
 * so one missing key leaves just that field at 0 or null and the rest are still parsed.
 * date_update is not read from JSON and stays null unless a setter assigns it.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_fait")
public class EFait {
    /**
     * Local key assigned by the database on insert, separate from id_native, which holds the JSON
     * ID.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "id_native")
    private int id_native;
    /**
     * The column is declared not null, but a JSON object without NOM leaves this field null, so
     * setName must run before the row is stored.
     */
    @DatabaseField(canBeNull = false,columnName = "name")
    private  String name;
    /**
     * A plain int, so an absent SECTEUR_ID key gives 0.
     */
    @DatabaseField(columnName = "secteur_id")
    private int secteur_id;
    @DatabaseField(columnName = "description")
    private  String description;
    @DatabaseField(columnName = "date_create")
    private  String date_create;
    @DatabaseField(columnName = "date_update")
    private  String date_update;
    @DatabaseField(columnName = "taxe_type")
    private  String taxe_type;
    @DatabaseField(columnName = "code")
    private  String code;

    /**
     * ORMLite uses this constructor when it builds instances from query results.
     */
    public EFait() {
    }

    /**
     * Example: {"ID":12,"NOM":"A","CODE":"B"} gives id_native 12, name "A", code "B" and
     * secteur_id 0, and prints a stack trace for each of the four missing keys.
     */
    public EFait(JSONObject object) {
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
                this.secteur_id = object.getInt("SECTEUR_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.description = object.getString("DESCRIPTION");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.date_create = object.getString("DATE_CREATE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.taxe_type = object.getString("TAXE_TYPE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                this.code = object.getString("CODE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            // Catches failures other than JSONException, such as a null object, which leaves every
            // field at its default.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSecteur_id() {
        return secteur_id;
    }

    public void setSecteur_id(int secteur_id) {
        this.secteur_id = secteur_id;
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

    public String getTaxe_type() {
        return taxe_type;
    }

    public void setTaxe_type(String taxe_type) {
        this.taxe_type = taxe_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
