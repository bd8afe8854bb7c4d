/*
 * Maps an application user to the ORMLite table tb_user and fills it either through setters or
 * from a JSON object with upper-case keys. The JSON constructor reads six keys, each in its own
 * try, so a missing one leaves only that field at 0 or null. pseudo and pass_word are not among
 * those keys and are set only through their setters.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_user")
public class EUser {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "id_native")
    private int id_native;

    /**
     * NOT NULL column filled from "GROUPE_NAME"; it stays null when that key is missing.
     */
    @DatabaseField(columnName = "groupe",canBeNull = false)
    private String groupe;

    /**
     * Stored as text even though it is read from the "GROUPE_ID" key with getString.
     */
    @DatabaseField(columnName = "groupe_id")
    private String groupe_id;

    @DatabaseField(columnName = "pseudo")
    private String pseudo;

    /**
     * Not read by the JSON constructor; only setPass_word assigns it, and the value is stored
     * exactly as given.
     */
    @DatabaseField(columnName = "pass_word")
    private String pass_word;

    @DatabaseField(columnName = "name_user")
    private String name_user;

    @DatabaseField(columnName = "center_id")
    private int center_id;

    @DatabaseField(columnName = "center_name")
    private String center_name;


    public EUser() {
    }

    /**
     * Reads "ID" into id_native and the group, name and center keys into their fields; the outer
     * catch handles a null jsonObject, in which case every field keeps its default.
     */
    public EUser(JSONObject jsonObject){
        try {
            try {
                this.id_native = jsonObject.getInt("ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.groupe = jsonObject.getString("GROUPE_NAME");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.groupe_id = jsonObject.getString("GROUPE_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.name_user = jsonObject.getString("NAME_USER");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.center_id = jsonObject.getInt("CENTER_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.center_name = jsonObject.getString("CENTER_NAME");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }catch (Exception ex){
            ex.printStackTrace();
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

    public String getGroupe() {
        return groupe;
    }

    public void setGroupe(String groupe) {
        this.groupe = groupe;
    }

    public String getGroupe_id() {
        return groupe_id;
    }

    public void setGroupe_id(String groupe_id) {
        this.groupe_id = groupe_id;
    }

    public String getPseudo() {
        return pseudo;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }

    public String getPass_word() {
        return pass_word;
    }

    public void setPass_word(String pass_word) {
        this.pass_word = pass_word;
    }

    public String getName_user() {
        return name_user;
    }

    public void setName_user(String name_user) {
        this.name_user = name_user;
    }

    public int getCenter_id() {
        return center_id;
    }

    public void setCenter_id(int center_id) {
        this.center_id = center_id;
    }

    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }
}
