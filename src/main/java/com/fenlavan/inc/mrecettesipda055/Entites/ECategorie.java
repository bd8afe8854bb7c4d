/*
 * Maps one row of tb_categorie with ORMLite and fills it from a JSON object keyed by upper-case
 * names such as ID, NOM and PARENT_ID. Every key is parsed in its own try block, so a missing key
 * only leaves that field at 0 or null while the rest are still read, and date_update is not read
 * from JSON at all. The accessors just copy values in and out.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_categorie")
public class ECategorie {
    /**
     * Generated by the database on insert; the JSON constructor does not touch it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "id_native")
    private int id_native;

    /**
     * Of this entity's columns, only name is declared not null, so a JSON object without NOM
     * yields an instance that needs setName before it is stored.
     */
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;

    @DatabaseField(columnName = "code")
    private String code;

    @DatabaseField(columnName = "description")
    private String description;

    /**
     * Filled from COMPLETE_NAME independently of name; nothing here derives one from the other.
     */
    @DatabaseField(columnName = "complete_name")
    private String complete_name;

    @DatabaseField(columnName = "fait_id")
    private int fait_id;

    /**
     * A plain int column with no foreign mapping, so a missing PARENT_ID key becomes 0, which
     * cannot be told apart from an explicit 0.
     */
    @DatabaseField(columnName = "parent_id")
    private int parent_id;

    @DatabaseField(columnName = "date_create")
    private String date_create;

    @DatabaseField(columnName = "date_update")
    private String date_update;

    public ECategorie() {
    }

    /**
     * Example: {"ID":3,"PARENT_ID":1} gives id_native 3, parent_id 1, fait_id 0 and a null name,
     * and a stack trace is printed for each missing key.
     */
    public ECategorie(JSONObject object) {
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
                this.complete_name = object.getString("COMPLETE_NAME");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.fait_id = object.getInt("FAIT_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.parent_id = object.getInt("PARENT_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                this.date_create = object.getString("DATE_CREATE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Catches anything beyond JSONException, such as a null object, which leaves every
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate_update() {
        return date_update;
    }

    public void setDate_update(String date_update) {
        this.date_update = date_update;
    }

    public String getComplete_name() {
        return complete_name;
    }

    public void setComplete_name(String complete_name) {
        this.complete_name = complete_name;
    }

    public int getFait_id() {
        return fait_id;
    }

    public void setFait_id(int fait_id) {
        this.fait_id = fait_id;
    }

    public String getDate_create() {
        return date_create;
    }

    public void setDate_create(String date_create) {
        this.date_create = date_create;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

}
