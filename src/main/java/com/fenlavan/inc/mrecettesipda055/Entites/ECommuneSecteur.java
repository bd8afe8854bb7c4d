/*
 * Maps a tb_commune_secteur row with ORMLite and keeps an in-memory list of EQuartierGroupement
 * objects next to it. Only the annotated fields are stored, and the list is not a column, so
 * callers must fill it themselves after a load. The JSON constructor reads ID, NOM, DATE_CREATE
 * and VILLE_ID, each in its own try block.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_commune_secteur")
public class ECommuneSecteur {
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "id_native")
    private int id_native;
    @DatabaseField(canBeNull = false,columnName = "name")
    private  String name;
    @DatabaseField(columnName = "ville_id")
    private int ville_id;
    @DatabaseField(columnName = "date_create")
    private  String date_create;
    @DatabaseField(columnName = "date_update")
    private  String date_update;

    /**
     * Not annotated, so ORMLite neither stores nor loads it. The no-arg constructor makes it an
     * empty list, but the JSON constructor leaves it null, so getQuartierGroupements on a
     * JSON-built instance returns null until setQuartierGroupements runs.
     */
    List<EQuartierGroupement> quartierGroupements;

    /**
     * ORMLite builds loaded rows through this constructor, so those instances start with an empty,
     * writable list.
     */
    public ECommuneSecteur() {
        quartierGroupements = new ArrayList<EQuartierGroupement>();
    }

    /**
     * Does not chain to the no-arg constructor, which is why the list stays null here; a missing
     * key leaves only its own field at 0 or null.
     */
    public ECommuneSecteur(JSONObject object){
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
                this.ville_id = object.getInt("VILLE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Catches failures other than JSONException, such as a null object, and leaves every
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

    public int getVille_id() {
        return ville_id;
    }

    public void setVille_id(int ville_id) {
        this.ville_id = ville_id;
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

    public List<EQuartierGroupement> getQuartierGroupements() {
        return quartierGroupements;
    }

    /**
     * Stores the given reference instead of copying the list, so later changes to the passed list
     * show through this object.
     */
    public void setQuartierGroupements(List<EQuartierGroupement> quartierGroupements) {
        this.quartierGroupements = quartierGroupements;
    }
}
