/*
 * Serves as both the ORMLite row and the builder from one server JSON object. The JSON constructor
 * sets name, code and date_create, and the only key, id, comes from ORMLite on insert.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table tb_country. id is generated locally by ORMLite and is the value callers read; the server
 * ID is not kept.
 */
@DatabaseTable(tableName = "tb_country")
public class ECountry {
    /**
     * Since the server ID is dropped, only this local value identifies a country row, and
     * inserting the same JSON twice gives two ids.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * canBeNull false: an object built from JSON without NOM keeps name null and cannot be
     * inserted.
     */
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;
    @DatabaseField(columnName = "code")
    private String code;
    @DatabaseField(columnName = "date_create")
    private String date_create;

    /**
     * ORMLite needs this no-arg constructor.
     */
    public ECountry() {
    }

    /**
     * Reads NOM, CODE and DATE_CREATE, each in its own try so a missing key leaves only that field
     * null.
     */
    public ECountry(JSONObject object) {
        // The outer catch gets only exceptions other than JSONException, such as a null object,
        // which leaves all three fields null.
        try {
            try {
                this.name = object.getString("NOM");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Stored as the server's text, with no check on its length or form.
                this.code = object.getString("CODE");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Kept as the server's text; no date parsing happens here.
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

    public String getDate_create() {
        return date_create;
    }

    public void setDate_create(String date_create) {
        this.date_create = date_create;
    }
}
