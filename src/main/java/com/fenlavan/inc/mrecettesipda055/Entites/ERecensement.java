/*
 * Maps one row of the ORMLite table tb_recensement and can also be built from a JSONObject whose
 * keys are mostly the upper-case column names. The JSON constructor reads each key in its own try
 * block, so an absent or unconvertible key only leaves that field at its default (0, 0.0, null, or
 * "" for plaque and annee_circulation) and prints a stack trace. Most string getters replace a
 * null field with "" and store it back, so reading an object can change what a later save writes.
 * Numeric getters hand back the stored value, and id is filled by the database on insert, apart
 * from id_native, which comes from the JSON key "ID".
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ORMLite maps each instance to tb_recensement using the column names below; a field whose
 * annotation omits canBeNull falls back to ORMLite's default, which allows null.
 */
@DatabaseTable(tableName = "tb_recensement")
public class ERecensement {

    /**
     * Filled by the database when the row is created and written back into the object by ORMLite;
     * the JSON constructor does not set it, so a freshly parsed instance holds 0 until it is
     * inserted.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * Filled from the JSON key "ID", not from any "id" key; unlike id it is not generated, so it
     * stays 0 when that key is absent.
     */
    @DatabaseField(canBeNull = true, columnName = "id_native")
    private int id_native;

    /**
     * The column is declared not null, yet the JSON constructor leaves the field null when "NAME"
     * is missing; getName stores "" in that case, so calling it before a save gives the column a
     * value.
     */
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;


    /**
     * Read from "QUANTITE" with getDouble; a primitive double cannot hold null, so canBeNull=true
     * never produces a null here and an absent key leaves 0.0.
     */
    @DatabaseField(canBeNull = true, columnName = "quantite")
    private double quantite;

    /**
     * Read from "UNITE_ID"; an absent key leaves 0, and since the getter returns 0 in both cases,
     * callers cannot tell a missing value from a real 0.
     */
    @DatabaseField(canBeNull = true, columnName = "unite_id")
    private int unite_id;

    /**
     * Read from "LOCATAIRE" with getInt; defaults to 0 when the key is absent.
     */
    @DatabaseField(canBeNull = true, columnName = "locataire")
    private int locataire;

    /**
     * Read from "DESCRIPTION"; stays null when absent until getDescription rewrites it to "".
     */
    @DatabaseField(canBeNull = true, columnName = "description")
    private String description;


    /**
     * Read from "PERSON" with getInt; 0 when absent.
     */
    @DatabaseField(canBeNull = true, columnName = "person")
    private int person;

    /**
     * Read from "MARQUE" with getInt; 0 when absent.
     */
    @DatabaseField(canBeNull = true, columnName = "marque")
    private int marque;

    /**
     * Read from "VILLE_ID"; together with commune_id and quartier_id it holds the location ids,
     * each defaulting to 0.
     */
    @DatabaseField(canBeNull = true, columnName = "ville_id")
    private int ville_id;

    /**
     * Read from "COMMUNE_ID"; 0 when absent.
     */
    @DatabaseField(canBeNull = true, columnName = "commune_id")
    private int commune_id;


    /**
     * Read from "QUARTIER_ID"; 0 when absent.
     */
    @DatabaseField(canBeNull = true, columnName = "quartier_id")
    private int quartier_id;





    /**
     * Read from "ACTE_ID" with getInt; 0 when absent.
     */
    @DatabaseField(canBeNull = true, columnName = "acte_id")
    private int acte_id;

    /**
     * Read from "STREET" as text; getStreet turns a null value into "".
     */
    @DatabaseField(canBeNull = true, columnName = "street")
    private String street;

    /**
     * Kept as a String rather than a number, filled from "NUMBER" with getString.
     */
    @DatabaseField(canBeNull = true, columnName = "number")
    private String number;

    /**
     * Copied from "DATE_CREATE" as plain text; no parsing or format check happens in this class.
     */
    @DatabaseField(canBeNull = true, columnName = "date_create")
    private String date_create;



    /**
     * No canBeNull attribute, so the column is nullable by default; filled from the single-word
     * key "ANNEEOBTENTION".
     */
    @DatabaseField(columnName = "anneeObtention")
    private String anneeObtention;

    /**
     * Filled from "NATUREPERMISEXPLOITATION" with getInt; 0 when absent.
     */
    @DatabaseField(columnName = "naturePermisExploitation")
    private int naturePermisExploitation;

    /**
     * Filled from "MODEPAIEMENT"; getModePaiement turns a null value into "".
     */
    @DatabaseField(columnName = "modePaiement")
    private String modePaiement;


    /**
     * Filled from "TAUX" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "taux")
    private double taux;

    /**
     * Filled from "FRAIS_TECHNIQUE" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "frais_technique")
    private double frais_technique;

    /**
     * Filled from "OPTIQUE"; nullable by default and rewritten to "" by getOptique when null.
     */
    @DatabaseField(columnName = "optique")
    private String optique;


    /**
     * Filled from "SECTEUR_ID" with getInt; 0 when absent.
     */
    @DatabaseField(columnName = "secteur_id")
    private int secteur_id;

    /**
     * Filled from "FAIT_ID" with getInt; 0 when absent.
     */
    @DatabaseField(columnName = "fait_id")
    private int fait_id;

    /**
     * Filled from "CATEGORIE_ID" with getInt; 0 when absent.
     */
    @DatabaseField(columnName = "categorie_id")
    private int categorie_id;

    /**
     * Filled from "OBSERVATION"; null until getObservation replaces it with "".
     */
    @DatabaseField(columnName = "observation")
    private String observation;


    //logement
    @DatabaseField(columnName = "exercice")
    private String exercice;

    /**
     * Filled from "NATURE_IMMEUBLE" as text.
     */
    @DatabaseField(columnName = "nature_immeuble")
    private String nature_immeuble;

    /**
     * Filled from "LOYER" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "loyer")
    private double loyer;

    /**
     * Filled from "NATURE_BIEN" as text.
     */
    @DatabaseField(columnName = "nature_bien")
    private String nature_bien;

    /**
     * Filled from "USAGE" as text; getUsage turns null into "".
     */
    @DatabaseField(columnName = "usage")
    private String usage;


    /**
     * Filled from "RANG_LOCALITE" as text, not as a number.
     */
    @DatabaseField(columnName = "rang_localite")
    private String rang_localite;

    /**
     * Filled from "SUPERFICIE_IMPOSABLE" with getDouble; no value is computed from it inside this
     * class.
     */
    @DatabaseField(columnName = "superficie_imposable")
    private double superficie_imposable;

    /**
     * Filled from "TAUX_M2"; stored as given and not combined with the surface here.
     */
    @DatabaseField(columnName = "taux_m2")
    private double taux_m2;

    /**
     * Filled from "IMPOT_DU"; the class only stores this amount and does not derive it from other
     * fields.
     */
    @DatabaseField(columnName = "impot_du")
    private double impot_du;


    /**
     * Filled from "TAXE_SPECIALE" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "taxe_speciale")
    private double taxe_speciale;


    /**
     * Filled from "TYPE_VEHICULE" with getInt; 0 when absent.
     */
    @DatabaseField(columnName = "type_vehicule")
    private int type_vehicule;

    /**
     * Filled from "MODELE" with getInt; 0 when absent.
     */
    @DatabaseField(columnName = "modele")
    private int modele;

    /**
     * The initializer runs before either constructor body, so plaque starts as "" and stays ""
     * unless "PLAQUE" reads successfully.
     */
    @DatabaseField(columnName = "plaque")
    private String plaque="";

    /**
     * Starts as "" for the same reason as plaque and is overwritten only by a successful read of
     * "ANNEE_CIRCULATION".
     */
    @DatabaseField(columnName = "annee_circulation")
    private String annee_circulation="";

    /**
     * Filled from "CHEVAUX_VAPEUR" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "chevaux_vapeur")
    private double chevaux_vapeur;

    /**
     * Filled from "TAUX_VIGNETTE" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "taux_vignette")
    private double taux_vignette;


    /**
     * Filled from "TSCR" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "tscr")
    private double tscr;

    /**
     * Filled from "FA" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "fa")
    private double fa;

    /**
     * Filled from "HOLOGR" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "hologr")
    private double hologr;

    /**
     * Filled from "NOMBRE_CARRE" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "nombre_carre")
    private double nombre_carre;

    /**
     * Filled from "SUPERFICIE"; a separate column from superficie_imposable.
     */
    @DatabaseField(columnName = "superficie")
    private double superficie;

    /**
     * Filled from "TAUX_HA" with getDouble; 0.0 when absent.
     */
    @DatabaseField(columnName = "taux_ha")
    private double taux_ha;

    /**
     * Declared not null, but neither constructor sets it, so it must be given through
     * setDate_update, or turned into "" by getDate_update, before the row is written.
     */
    @DatabaseField(columnName = "date_update", canBeNull = false)
    private String date_update;

    /**
     * Declared not null; as a primitive int it holds 0 until setStatut is called, because the JSON
     * constructor does not read a status key.
     */
    @DatabaseField(columnName = "statut", canBeNull = false)
    private int statut;

    /**
     * Filled from "TAXE_TYPE"; unlike most string fields its getter passes null through unchanged.
     */
    @DatabaseField(columnName = "taxe_type",canBeNull = true)
    private String taxe_type;



    /**
     * ORMLite builds instances through a no-argument constructor when it reads rows and then fills
     * the fields from the columns.
     */
    public ERecensement() { }


    /**
     * Copies the keys into fields one by one; with {"ID":7,"NAME":"x"} it yields id_native 7, name
     * "x", plaque "" and annee_circulation "", with every other string null and every number 0.
     */
    public ERecensement(JSONObject jsonObject) {

        // Catches what the inner blocks do not; a null jsonObject throws NullPointerException at
        // the first getInt, so all later reads are skipped and every field keeps its default.
        try {

            try {
                // Goes into id_native, so the generated local id is left for the database.
                this.id_native = jsonObject.getInt("ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // A missing "NAME" leaves name null even though its column is not null; see
                // getName.
                this.name = jsonObject.getString("NAME");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.quantite = jsonObject.getDouble("QUANTITE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.unite_id = jsonObject.getInt("UNITE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.locataire = jsonObject.getInt("LOCATAIRE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.description = jsonObject.getString("DESCRIPTION");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.person = jsonObject.getInt("PERSON");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.marque = jsonObject.getInt("MARQUE");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.ville_id = jsonObject.getInt("VILLE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.commune_id = jsonObject.getInt("COMMUNE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.quartier_id = jsonObject.getInt("QUARTIER_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.acte_id = jsonObject.getInt("ACTE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.ville_id = jsonObject.getInt("VILLE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // doublon 
            try {
                this.commune_id = jsonObject.getInt("COMMUNE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.quartier_id = jsonObject.getInt("QUARTIER_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            //end doublon

            try {
                // Each read stands alone, so a failure here does not stop the address fields that
                // follow.
                this.street = jsonObject.getString("STREET");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.number = jsonObject.getString("NUMBER");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // Stored exactly as the JSON text gives it.
                this.date_create = jsonObject.getString("DATE_CREATE");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                // The key has no underscore, unlike most other keys, and must match the sender
                // exactly.
                this.anneeObtention = jsonObject.getString("ANNEEOBTENTION");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                this.naturePermisExploitation = jsonObject.getInt("NATUREPERMISEXPLOITATION");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                this.modePaiement = jsonObject.getString("MODEPAIEMENT");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.modePaiement = jsonObject.getString("MODEPAIEMENT");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                // A failed getDouble leaves taux at 0.0, which the getter cannot tell apart from a
                // real 0.
                this.taux = jsonObject.getDouble("TAUX");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                this.frais_technique = jsonObject.getDouble("FRAIS_TECHNIQUE");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.optique = jsonObject.getString("OPTIQUE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.secteur_id = jsonObject.getInt("SECTEUR_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.fait_id = jsonObject.getInt("FAIT_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                this.categorie_id = jsonObject.getInt("CATEGORIE_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }






            try {
                this.observation = jsonObject.getString("OBSERVATION");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                // Read with getString, so the value is kept as text.
                this.exercice = jsonObject.getString("EXERCICE");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                this.nature_immeuble = jsonObject.getString("NATURE_IMMEUBLE");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                // getDouble can also fail on a value it cannot convert, which leaves loyer at 0.0.
                this.loyer = jsonObject.getDouble("LOYER");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.nature_bien = jsonObject.getString("NATURE_BIEN");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.usage = jsonObject.getString("USAGE");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                this.rang_localite = jsonObject.getString("RANG_LOCALITE");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.superficie_imposable = jsonObject.getDouble("SUPERFICIE_IMPOSABLE");
            } catch (JSONException e) {
                e.printStackTrace();
            }






            try {
                this.taux_m2 = jsonObject.getDouble("TAUX_M2");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.impot_du = jsonObject.getDouble("IMPOT_DU");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.taxe_speciale = jsonObject.getDouble("TAXE_SPECIALE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // getInt throws JSONException for a missing key; the catch leaves type_vehicule at
                // 0.
                this.type_vehicule = jsonObject.getInt("TYPE_VEHICULE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.modele = jsonObject.getInt("MODELE");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // On failure plaque keeps its initializer value "" rather than becoming null.
                this.plaque = jsonObject.getString("PLAQUE");
            } catch (JSONException e) {
                e.printStackTrace();
            }




            try {
                // Like plaque, a failure keeps the initial "".
                this.annee_circulation = jsonObject.getString("ANNEE_CIRCULATION");
            } catch (JSONException e) {
                e.printStackTrace();
            }







            try {
                this.chevaux_vapeur = jsonObject.getDouble("CHEVAUX_VAPEUR");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            



            try {
                this.chevaux_vapeur = jsonObject.getDouble("CHEVAUX_VAPEUR");
            } catch (JSONException e) {
                e.printStackTrace();
            }









            try {
                this.taux_vignette = jsonObject.getDouble("TAUX_VIGNETTE");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.tscr = jsonObject.getDouble("TSCR");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                this.fa = jsonObject.getDouble("FA");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.hologr = jsonObject.getDouble("HOLOGR");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.nombre_carre = jsonObject.getDouble("NOMBRE_CARRE");
            } catch (JSONException e) {
                e.printStackTrace();
            }






            try {
                this.superficie = jsonObject.getDouble("SUPERFICIE");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                this.taux_ha = jsonObject.getDouble("TAUX_HA");
            } catch (JSONException e) {
                e.printStackTrace();
            }





            try {
                // This is the last key read; date_update and statut are not taken from the JSON
                // and need their setters.
                this.taxe_type = jsonObject.getString("TAXE_TYPE");
            } catch (JSONException e) {
                e.printStackTrace();
            }



        } catch (Exception exception) {
            // Prints and swallows the error, so the caller gets a partly or wholly default object
            // with no signal.
            exception.printStackTrace();

        }

    }



    /**
     * Returns 0 for an instance that has not yet been inserted.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Holds the value parsed from the JSON key "ID", not the generated id.
     */
    public int getId_native() {
        return id_native;
    }

    public void setId_native(int id_native) {
        this.id_native = id_native;
    }

    /**
     * Tests for null explicitly, while the other string getters rely on catching the
     * NullPointerException from equals; both styles end with "" stored in the field.
     */
    public String getName() {

        if(this.name == null || this.name.equals("")){
            // Assigns and returns in one expression, so the field itself becomes "" and a later
            // save writes "" instead of null.
            return this.name = "";
        }else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For a double the zero test also matches -0.0, since -0.0 == 0 is true; that value is
     * rewritten to 0.0 and returned, while NaN fails the test and comes back unchanged.
     */
    public double getQuantite() {
        try {
            if(this.quantite==0){
                return this.quantite = 0;
            }else {
                return quantite;
            }
        } catch (Exception e) {
            // Comparing a primitive cannot throw, so this branch is not reached in practice.
            return this.quantite = 0;
        }

    }

    public void setQuantite(double quantite) {
        this.quantite = quantite;
    }

    /**
     * For an int the zero branch returns the same value, so the result equals unite_id in every
     * case.
     */
    public int getUnite_id() {
        try {
            if(this.unite_id==0){
                return this.unite_id = 0;
            }else {
                return unite_id;
            }
        } catch (Exception e) {
            return this.unite_id = 0;
        }

    }

    public void setUnite_id(int unite_id) {
        this.unite_id = unite_id;
    }

    /**
     * A null description makes equals throw NullPointerException; the catch stores "" and returns
     * it, while empty and non-empty strings come back unchanged.
     */
    public String getDescription() {
        try {
            if(this.description.equals("")){
                return this.description = "";
            }else {
                return description;
            }
        } catch (Exception e) {
            return description = "";
        }

    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same pattern as getUnite_id: the result is the stored int.
     */
    public int getLocataire() {
        try {
            if(this.locataire==0){
                return this.locataire = 0;
            }else {
                return locataire;
            }
        } catch (Exception e) {
            return this.locataire = 0;
        }

    }

    public void setLocataire(int locataire) {
        this.locataire = locataire;
    }

    public int getPerson() {
        try {
            if(this.person==0){
                return this.person = 0;
            }else {
                return person;
            }
        } catch (Exception e) {
            return this.person = 0;
        }

    }

    public void setPerson(int person) {
        this.person = person;
    }

    public int getMarque() {
        try {
            if(this.marque==0){
                return this.marque = 0;
            }else {
                return marque;
            }
        } catch (Exception e) {
            return this.marque = 0;
        }

    }

    public void setMarque(int marque) {
        this.marque = marque;
    }

    /**
     * Returns the stored id; 0 stands for both "absent from JSON" and a real 0.
     */
    public int getVille_id() {
        try {
            if(this.ville_id==0){
                return this.ville_id = 0;
            }else {
                return ville_id;
            }
        } catch (Exception e) {
            return this.ville_id = 0;
        }

    }

    public void setVille_id(int ville_id) {
        this.ville_id = ville_id;
    }

    public int getCommune_id() {
        try {
            if(this.commune_id==0){
                return this.commune_id = 0;
            }else {
                return commune_id;
            }
        } catch (Exception e) {
            return this.commune_id = 0;
        }
    }

    public void setCommune_id(int commune_id) {
        this.commune_id = commune_id;
    }

    public int getQuartier_id() {
        try {
            if(this.quartier_id==0){
                return this.quartier_id = 0;
            }else {
                return quartier_id;
            }
        } catch (Exception e) {
            return this.quartier_id = 0;
        }
    }

    public void setQuartier_id(int quartier_id) {
        this.quartier_id = quartier_id;
    }

    /**
     * A null street is turned into "" and kept in the object.
     */
    public String getStreet() {
        try {
            if(this.street.equals("")){
                return this.street = "";
            }else {
                return street;
            }
        } catch (Exception e) {
            return this.street = "";
        }
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        try {
            if(this.number.equals("")){
                return this.number = "";
            }else {
                return number;
            }
        } catch (Exception e) {
            return this.number = "";
        }
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAnneeObtention() {
        try {
            if(this.anneeObtention.equals("")){
                return this.anneeObtention = "";
            }else {
                return anneeObtention;
            }
        } catch (Exception e) {
            return this.anneeObtention = "";
        }
    }

    public void setAnneeObtention(String anneeObtention) {
        this.anneeObtention = anneeObtention;
    }

    public int getNaturePermisExploitation() {
        try {
            if(this.naturePermisExploitation==0){
                return this.naturePermisExploitation = 0;
            }else {
                return naturePermisExploitation;
            }
        } catch (Exception e) {
            return this.naturePermisExploitation = 0;
        }
    }

    public void setNaturePermisExploitation(int naturePermisExploitation) {
        this.naturePermisExploitation = naturePermisExploitation;
    }

    /**
     * Same null-to-"" rewrite as getStreet, applied to modePaiement.
     */
    public String getModePaiement() {
        try {
            if(this.modePaiement.equals("")){
                return this.modePaiement = "";
            }else {
                return modePaiement;
            }
        } catch (Exception e) {
            return this.modePaiement = "";
        }
    }

    public void setModePaiement(String modePaiement) {
        this.modePaiement = modePaiement;
    }

    public int getActe_id() {
        try {
            if(this.acte_id==0){
                return this.acte_id = 0;
            }else {
                return acte_id;
            }
        } catch (Exception e) {
            return this.acte_id = 0;
        }
    }

    public void setActe_id(int acte_id) {
        this.acte_id = acte_id;
    }

    /**
     * A stored -0.0 comes back as 0.0; any other value is returned unchanged.
     */
    public double getTaux() {
        try {
            if(this.taux==0){
                return this.taux = 0;
            }else {
                return taux;
            }
        } catch (Exception e) {
            return this.taux = 0;
        }
    }

    public void setTaux(double taux) {
        this.taux = taux;
    }

    public double getFrais_technique() {
        try {
            if(this.frais_technique==0){
                return this.frais_technique = 0;
            }else {
                return frais_technique;
            }
        } catch (Exception e) {
            return this.frais_technique = 0;
        }
    }

    public void setFrais_technique(double frais_technique) {
        this.frais_technique = frais_technique;
    }

    public String getOptique() {
        try {
            if(this.optique.equals("")){
                return this.optique = "";
            }else {
                return optique;
            }
        } catch (Exception e) {
            return this.optique = "";
        }
    }

    public void setOptique(String optique) {
        this.optique = optique;
    }

    public int getSecteur_id() {
        try {
            if(this.secteur_id==0){
                return this.secteur_id = 0;
            }else {
                return secteur_id;
            }
        } catch (Exception e) {
            return this.secteur_id = 0;
        }
    }

    public void setSecteur_id(int secteur_id) {
        this.secteur_id = secteur_id;
    }

    public int getFait_id() {
        try {
            if(this.fait_id==0){
                return this.fait_id = 0;
            }else {
                return fait_id;
            }
        } catch (Exception e) {
            return this.fait_id = 0;
        }
    }

    public void setFait_id(int fait_id) {
        this.fait_id = fait_id;
    }

    public int getCategorie_id() {
        try {
            if(this.categorie_id==0){
                return this.categorie_id = 0;
            }else {
                return categorie_id;
            }
        } catch (Exception e) {
            return this.categorie_id = 0;
        }
    }

    public void setCategorie_id(int categorie_id) {
        this.categorie_id = categorie_id;
    }

    public String getObservation() {
        try {
            if(this.observation.equals("")){
                return this.observation = "";
            }else {
                return observation;
            }
        } catch (Exception e) {
            return this.observation = "";
        }
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getExercice() {
        try {
            if(this.exercice.equals("")){
                return this.exercice = "";
            }else {
                return exercice;
            }
        } catch (Exception e) {
            return this.exercice = "";
        }
    }

    public void setExercice(String exercice) {
        this.exercice = exercice;
    }

    public String getNature_immeuble() {
        try {
            if(this.nature_immeuble.equals("")){
                return this.nature_immeuble = "";
            }else {
                return nature_immeuble;
            }
        } catch (Exception e) {
            return this.nature_immeuble = "";
        }
    }

    public void setNature_immeuble(String nature_immeuble) {
        this.nature_immeuble = nature_immeuble;
    }

    /**
     * Writes 0.0 literally in the zero branch; the behavior matches getQuantite.
     */
    public double getLoyer() {

        try {
            if(this.loyer==0){
                return this.loyer = 0.0;
            }else {
                return loyer;
            }
        } catch (Exception e) {
            return this.loyer = 0.0;
        }
    }

    public void setLoyer(double loyer) {
        this.loyer = loyer;
    }

    public String getNature_bien() {
        try {
            if(this.nature_bien.equals("")){
                return this.nature_bien = "";
            }else {
                return nature_bien;
            }
        } catch (Exception e) {
            return this.nature_bien = "";
        }
    }

    public void setNature_bien(String nature_bien) {
        this.nature_bien = nature_bien;
    }

    public String getUsage() {
        try {
            if(this.usage.equals("")){
                return this.usage = "";
            }else {
                return usage;
            }
        } catch (Exception e) {
            return this.usage = "";
        }
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getRang_localite() {
        try {
            if(this.rang_localite.equals("")){
                return this.rang_localite = "";
            }else {
                return rang_localite;
            }
        } catch (Exception e) {
            return this.rang_localite = "";
        }
    }

    public void setRang_localite(String rang_localite) {
        this.rang_localite = rang_localite;
    }

    /**
     * The extra space before == changes nothing; the logic matches the other double getters.
     */
    public double getSuperficie_imposable() {
        try {
            if(this.superficie_imposable ==0){
                return this.superficie_imposable = 0.0;
            }else {
                return superficie_imposable;
            }
        } catch (Exception e) {
            return this.superficie_imposable = 0.0;
        }
    }

    public void setSuperficie_imposable(double superficie_imposable) {
        this.superficie_imposable = superficie_imposable;
    }

    public double getTaux_m2() {
        try {
            if(this.taux_m2 ==0){
                return this.taux_m2 = 0.0;
            }else {
                return taux_m2;
            }
        } catch (Exception e) {
            return this.taux_m2 =0.0;
        }
    }

    public void setTaux_m2(double taux_m2) {
        this.taux_m2 = taux_m2;
    }

    public double getImpot_du() {
        try {
            if(this.impot_du ==0){
                return this.impot_du =0.0;
            }else {
                return impot_du;
            }
        } catch (Exception e) {
            return this.impot_du = 0.0;
        }
    }

    public void setImpot_du(double impot_du) {
        this.impot_du = impot_du;
    }

    public double getTaxe_speciale() {
        try {
            if(this.taxe_speciale ==0){
                return this.taxe_speciale = 0.0;
            }else {
                return taxe_speciale;
            }
        } catch (Exception e) {
            return this.taxe_speciale =0.0;
        }

    }

    public void setTaxe_speciale(double taxe_speciale) {
        this.taxe_speciale = taxe_speciale;
    }

    public int getType_vehicule() {

        try {
            if(this.type_vehicule ==0){
                return this.type_vehicule =0;
            }else {
                return type_vehicule;
            }
        } catch (Exception e) {
            return this.type_vehicule = 0;
        }
    }

    public void setType_vehicule(int type_vehicule) {
        this.type_vehicule = type_vehicule;
    }

    public int getModele() {
        try {
            if(this.modele ==0){
                return this.modele =0;
            }else {
                return modele;
            }
        } catch (Exception e) {
            return this.modele = 0;
        }
    }

    public void setModele(int modele) {
        this.modele = modele;
    }

    /**
     * plaque starts as "", so null here only follows setPlaque(null); the catch then restores "".
     */
    public String getPlaque() {
        try {
            if(this.plaque.equals("")){
                return this.plaque = "";
            }else {
                return plaque;
            }
        } catch (Exception e) {
            return this.plaque = "";
        }
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    public String getAnnee_circulation() {
        try {
            if(this.annee_circulation.equals("")){
                return this.annee_circulation = "";
            }else {
                return annee_circulation;
            }
        } catch (Exception e) {
            return this.annee_circulation = "";
        }
    }

    public void setAnnee_circulation(String annee_circulation) {
        this.annee_circulation = annee_circulation;
    }

    /**
     * Returns the value parsed from "CHEVAUX_VAPEUR" or 0.0.
     */
    public double getChevaux_vapeur() {
        try {
            if(this.chevaux_vapeur ==0){
                return this.chevaux_vapeur = 0.0;
            }else {
                return chevaux_vapeur;
            }
        } catch (Exception e) {
            return this.chevaux_vapeur = 0.0;
        }
    }

    public void setChevaux_vapeur(double chevaux_vapeur) {
        this.chevaux_vapeur = chevaux_vapeur;
    }

    public double getTaux_vignette() {
        try {
            if(this.taux_vignette ==0){
                return this.taux_vignette = 0.0;
            }else {
                return taux_vignette;
            }
        } catch (Exception e) {
            return this.taux_vignette = 0.0;
        }
    }

    public void setTaux_vignette(double taux_vignette) {
        this.taux_vignette = taux_vignette;
    }

    public double getTscr() {

        try {
            if(this.tscr ==0){
                return this.tscr = 0.0;
            }else {
                return tscr;
            }
        } catch (Exception e) {
            return this.tscr = 0.0;
        }
    }

    public void setTscr(double tscr) {
        this.tscr = tscr;
    }

    public double getFa() {

        try {
            if(this.fa ==0){
                return this.fa = 0.0;
            }else {
                return fa;
            }
        } catch (Exception e) {
            return this.fa = 0.0;
        }
    }

    public void setFa(double fa) {
        this.fa = fa;
    }

    public double getHologr() {

        try {
            if(this.hologr ==0){
                return this.hologr = 0.0;
            }else {
                return hologr;
            }
        } catch (Exception e) {
            return this.hologr =0.0;
        }
    }

    public void setHologr(double hologr) {
        this.hologr = hologr;
    }

    public double getNombre_carre() {

        try {
            if(this.nombre_carre ==0){
                return this.nombre_carre = 0.0;
            }else {
                return nombre_carre;
            }
        } catch (Exception e) {
            return this.nombre_carre =0.0;
        }
    }

    public void setNombre_carre(double nombre_carre) {
        this.nombre_carre = nombre_carre;
    }

    public double getSuperficie() {

        try {
            if(this.superficie ==0){
                return this.superficie = 0.0;
            }else {
                return superficie;
            }
        } catch (Exception e) {
            return this.superficie =0.0;
        }
    }

    public void setSuperficie(double superficie) {
        this.superficie = superficie;
    }

    public double getTaux_ha() {

        try {
            if(this.taux_ha ==0){
                return this.taux_ha = 0.0;
            }else {
                return taux_ha;
            }
        } catch (Exception e) {
            return this.taux_ha =0.0;
        }
    }

    public void setTaux_ha(double taux_ha) {
        this.taux_ha = taux_ha;
    }

    /**
     * Calling this before a save replaces a null date_update with "", so the not-null column
     * receives a value.
     */
    public String getDate_update() {
        try {
            if(this.date_update.equals("")){
                return this.date_update = "";
            }else {
                return date_update;
            }
        } catch (Exception e) {
            return this.date_update = "";
        }
    }

    /**
     * Together with getDate_update's null rewrite, this is the only way date_update gets a value.
     */
    public void setDate_update(String date_update) {
        this.date_update = date_update;
    }

    /**
     * A null date_create becomes "" in the object.
     */
    public String getDate_create() {
        try {
            if(this.date_create.equals("")){
                return this.date_create = "";
            }else {
                return date_create;
            }
        } catch (Exception e) {
            return this.date_create = "";
        }
    }

    public void setDate_create(String date_create) {
        this.date_create = date_create;
    }

    /**
     * Returns the literal 0 without writing the field; the result still equals statut in all
     * cases.
     */
    public int getStatut() {
        try {
            if(this.statut ==0){
                return 0;
            }else {
                return statut;
            }
        } catch (Exception e) {
            return this.statut =0;
        }
    }

    public void setStatut(int statut) {
        this.statut = statut;
    }

    /**
     * Unlike the other string getters it returns the field as is, so callers can receive null when
     * "TAXE_TYPE" was absent.
     */
    public String getTaxe_type() {
        return taxe_type;
    }

    public void setTaxe_type(String taxe_type) {
        this.taxe_type = taxe_type;
    }
}
