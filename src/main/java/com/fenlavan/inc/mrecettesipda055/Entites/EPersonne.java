/*
 * Maps one person record to the ORMLite table tb_personne and fills it either column by column
 * through its setters or from a server JSON object. The JSON constructor reads upper-case keys
 * such as "ID", "NAME" and "ACRONYM" into the matching fields. Each key has its own try block, so
 * a missing or mistyped value leaves that field at its Java default and the rest are still read.
 * Several columns, among them the NOT NULL date_update and statut, are never touched by that
 * constructor and have to be set through setters before the row is written.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_personne")
public class EPersonne {
    /**
     * Local primary key that ORMLite generates when the row is created; it stays 0 on an object
     * that has not been inserted, and the JSON constructor never writes it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Server-side identifier copied from the JSON key "ID", kept apart from the locally generated
     * id.
     */
    @DatabaseField(columnName = "id_native")
    private int id_native;

    /**
     * Declared NOT NULL, but the JSON constructor leaves it null when "NAME" is missing or not a
     * string, so such an object needs setName before it is created in the table.
     */
    @DatabaseField(columnName = "name",canBeNull = false)
    private String name;

    /**
     * NOT NULL column filled from "POSTNOM", which is the last key the JSON constructor reads.
     */
    @DatabaseField(columnName = "postnom",canBeNull = false)
    private String postnom;

    @DatabaseField(columnName = "prenom")
    private String prenom;

    /**
     * Filled from the JSON key "ACRONYM", not from a key named after the field.
     */
    @DatabaseField(columnName = "sigle")
    private String sigle;

    @DatabaseField(columnName = "profession_id")
    private int profession_id;

    @DatabaseField(columnName = "title")
    private int title;

    /**
     * canBeNull has no practical effect on a primitive int: a missing "COUNTRY_ID" gives 0, which
     * is stored without complaint.
     */
    @DatabaseField(columnName = "country_id",canBeNull = false)
    private int country_id;

    @DatabaseField(columnName = "sexe")
    private String sexe;

    @DatabaseField(columnName = "rccm")
    private String rccm;

    @DatabaseField(columnName = "id_nat")
    private String id_nat;

    @DatabaseField(columnName = "impot_number")
    private String impot_number;

    @DatabaseField(columnName = "phone")
    private String phone;

    @DatabaseField(columnName = "mobile")
    private String mobile;

    @DatabaseField(columnName = "email")
    private String email;

    @DatabaseField(columnName = "website")
    private String website;

    @DatabaseField(columnName = "physical_state")
    private String physical_state;

    /**
     * Primitive boolean, so a person built from JSON without "CRITERIA_ELIGIBLE" reads as false.
     */
    @DatabaseField(columnName = "criteria_eligible")
    private boolean criteria_eligible;

    @DatabaseField(columnName = "comment")
    private String comment;

    @DatabaseField(columnName = "person_type")
    private String person_type;

    /**
     * ville_id, commune_id and quartier_id are NOT NULL ints; each becomes 0 when its JSON key is
     * absent.
     */
    @DatabaseField(columnName = "ville_id",canBeNull = false)
    private int ville_id;

    @DatabaseField(columnName = "commune_id",canBeNull = false)
    private int commune_id;

    @DatabaseField(columnName = "quartier_id",canBeNull = false)
    private int quartier_id;

    @DatabaseField(columnName = "street")
    private String street;

    @DatabaseField(columnName = "number")
    private String number;

    /**
     * type_carte and numero_carte have no JSON key in the constructor and are set only through
     * their setters.
     */
    @DatabaseField(columnName = "type_carte")
    private String type_carte;

    @DatabaseField(columnName = "numero_carte")
    private String numero_carte;


    /**
     * NOT NULL text column that the JSON constructor never assigns, so it is null on a freshly
     * parsed object until setDate_update is called.
     */
    @DatabaseField(columnName = "date_update",canBeNull = false)
    private String date_update;

    @DatabaseField(columnName = "date_create")
    private String date_create;

    /**
     * NOT NULL int that is not read from JSON and stays 0 unless setStatut assigns it.
     */
    @DatabaseField(columnName = "statut",canBeNull = false)
    private int statut;

    /**
     * ORMLite needs a no-argument constructor to build instances when it reads rows back from
     * tb_personne.
     */
    public EPersonne() {
    }

    /**
     * Copies 28 keys of a server record into this entity and sets no local-only field. Example:
     * for {"ID":7,"NAME":"X","COUNTRY_ID":1}, id_native becomes 7, name "X", country_id 1, and a
     * JSONException is printed for each of the other 25 keys, leaving numbers at 0, strings null
     * and criteria_eligible false.
     */
    public EPersonne(JSONObject jsonObject){
        // The outer catch handles failures other than JSONException; if jsonObject is null, the
        // first getInt throws a NullPointerException that skips every later read, so all fields
        // keep their defaults.
        try {
            try {
                // Each read sits in its own try, so a failure on one key, for example a missing
                // "TITLE", only leaves that field at 0 and the next key is still read.
                this.id_native = jsonObject.getInt("ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.name = jsonObject.getString("NAME");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.profession_id = jsonObject.getInt("PROFESSION_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.title = jsonObject.getInt("TITLE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.country_id = jsonObject.getInt("COUNTRY_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.sexe = jsonObject.getString("SEXE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.rccm = jsonObject.getString("RCCM");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }


            try {
                this.id_nat = jsonObject.getString("ID_NAT");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.impot_number = jsonObject.getString("IMPOT_NUMBER");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.phone = jsonObject.getString("PHONE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.mobile = jsonObject.getString("MOBILE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.email = jsonObject.getString("EMAIL");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.website = jsonObject.getString("WEBSITE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.comment = jsonObject.getString("COMMENT");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.person_type = jsonObject.getString("PERSON_TYPE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.ville_id = jsonObject.getInt("VILLE_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.commune_id = jsonObject.getInt("COMMUNE_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.quartier_id = jsonObject.getInt("QUARTIER_ID");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.street = jsonObject.getString("STREET");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.number = jsonObject.getString("NUMBER");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                // Only date_create comes from the JSON; date_update has no matching read here.
                this.date_create = jsonObject.getString("DATE_CREATE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.physical_state = jsonObject.getString("PHYSICAL_STATE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.criteria_eligible = jsonObject.getBoolean("CRITERIA_ELIGIBLE");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                // The server's "ACRONYM" value is stored in sigle.
                this.sigle = jsonObject.getString("ACRONYM");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                // prenom and postnom are read last, so an exception escaping the inner catches
                // earlier would leave both of them null.
                this.prenom = jsonObject.getString("PRENOM");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.postnom = jsonObject.getString("POSTNOM");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 until ORMLite has inserted the row or loaded it from the table.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the server identifier taken from "ID", not the local key.
     */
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

    public int getProfession_id() {
        return profession_id;
    }

    public void setProfession_id(int profession_id) {
        this.profession_id = profession_id;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getRccm() {
        return rccm;
    }

    public void setRccm(String rccm) {
        this.rccm = rccm;
    }

    public String getId_nat() {
        return id_nat;
    }

    public void setId_nat(String id_nat) {
        this.id_nat = id_nat;
    }

    public String getImpot_number() {
        return impot_number;
    }

    public void setImpot_number(String impot_number) {
        this.impot_number = impot_number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPerson_type() {
        return person_type;
    }

    public void setPerson_type(String person_type) {
        this.person_type = person_type;
    }

    public String getSexe() {
        return sexe;
    }

    public void setSexe(String sexe) {
        this.sexe = sexe;
    }

    public int getVille_id() {
        return ville_id;
    }

    public void setVille_id(int ville_id) {
        this.ville_id = ville_id;
    }

    public int getCommune_id() {
        return commune_id;
    }

    public void setCommune_id(int commune_id) {
        this.commune_id = commune_id;
    }

    public int getQuartier_id() {
        return quartier_id;
    }

    public void setQuartier_id(int quartier_id) {
        this.quartier_id = quartier_id;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Null for any object built from JSON unless setDate_update has been called.
     */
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

    /**
     * Returns 0 for objects built from JSON unless setStatut has run.
     */
    public int getStatut() {
        return statut;
    }

    public void setStatut(int statut) {
        this.statut = statut;
    }

    /**
     * Holds the value read from the JSON key "ACRONYM".
     */
    public String getSigle() {
        return sigle;
    }

    public void setSigle(String sigle) {
        this.sigle = sigle;
    }

    public String getPhysical_state() {
        return physical_state;
    }

    public void setPhysical_state(String physical_state) {
        this.physical_state = physical_state;
    }

    /**
     * False both when the server sent false and when the key was missing, so the two cases cannot
     * be told apart here.
     */
    public boolean isCriteria_eligible() {
        return criteria_eligible;
    }

    public void setCriteria_eligible(boolean criteria_eligible) {
        this.criteria_eligible = criteria_eligible;
    }

    /**
     * Only setType_carte assigns this value; the JSON constructor leaves it null.
     */
    public String getType_carte() {
        return type_carte;
    }

    public void setType_carte(String type_carte) {
        this.type_carte = type_carte;
    }

    public String getNumero_carte() {
        return numero_carte;
    }

    public void setNumero_carte(String numero_carte) {
        this.numero_carte = numero_carte;
    }

    /**
     * NOT NULL in the table, so callers that create rows rely on this being non-null.
     */
    public String getPostnom() {
        return postnom;
    }

    public void setPostnom(String postnom) {
        this.postnom = postnom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }
}
