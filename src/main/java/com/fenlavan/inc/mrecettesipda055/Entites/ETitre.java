/*
 * Carries one tb_titre record between the server's JSON and the local database. ORMLite creates
 * objects through the no-arg constructor and setters and fills id on insert, while the JSON
 * constructor fills the server fields. statut is a primitive int, so its not-null column always
 * receives a value, 0 when no caller set it.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table tb_titre. id is generated locally by ORMLite; id_native holds the ID sent by the server.
 */
@DatabaseTable(tableName = "tb_titre")
public class ETitre {
    /**
     * Assigned by ORMLite on insert and 0 before; it never holds the server's ID.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "id_native")
    private int id_native;
    /**
     * A null name makes the insert fail; the JSON constructor leaves it null when NOM is missing.
     */
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;
    @DatabaseField(columnName = "date_create")
    private String date_create;
    @DatabaseField(columnName = "date_update")
    private String date_update;
    /**
     * Never read from JSON; callers set it before saving.
     */
    @DatabaseField(canBeNull = false, columnName = "statut")
    private int statut;

    /**
     * ORMLite needs this no-arg constructor.
     */
    public ETitre() {
    }

    /**
     * Reads ID, NOM and DATE_CREATE, each in its own try so a missing key leaves only that field at
     * 0 or null. date_update and statut are not read.
     */
    public ETitre(JSONObject object) {
        // The outer catch receives whatever the inner tries do not, such as a NullPointerException
        // from a null object, leaving all fields at 0 or null.
        try {
            try {
                // Example: an object with "ID": 12 and no NOM gives id_native 12 and a null name,
                // which cannot be saved as it stands.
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

        } catch (Exception e) {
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
}
