/*
 * Maps one taxation record to the ORMLite table tb_taxation and builds it either through setters
 * or from a JSON object with lower-case keys. The JSON constructor fills the identifying, party,
 * payment and bank fields, but none of the amount, total, rate, state or date_update columns.
 * Unlike the other entities here, it writes the JSON "id" into the locally generated key and
 * stores "date_create" in date_taxe. A list of detail lines is held in memory only, because it has
 * no column mapping.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ORMLite binds this class to tb_taxation, with column names taken from the annotations.
 */
@DatabaseTable(tableName = "tb_taxation")
public class ETaxation {

    /**
     * Generated local key, but the JSON constructor also assigns it from the "id" key, so a parsed
     * object can already carry a non-zero value here.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "id_native")
    private int id_native;

    /**
     * NOT NULL column; it is null on a parsed object whose JSON lacks a string "name".
     */
    @DatabaseField(columnName = "name",canBeNull = false)
    private String name;

    /**
     * Integer read from "person_id"; a separate text field, person, is read from the key "person".
     */
    @DatabaseField(columnName = "person_id")
    private int person_id;

    /**
     * Filled from the JSON key "date_create", not from a key named date_taxe.
     */
    @DatabaseField(columnName = "date_taxe")
    private String date_taxe;

    /**
     * Not read by the JSON constructor; it stays 0 unless setCenter is called.
     */
    @DatabaseField(columnName = "center")
    private int center;

    @DatabaseField(columnName = "date_echeance")
    private String date_echeance;

    @DatabaseField(columnName = "number")
    private String number;

    @DatabaseField(columnName = "mode_paiement")
    private String mode_paiement;

    /**
     * Amounts, totals and the rate are kept as text and none are read from JSON, so each stays
     * null until its setter runs; this class never parses them into numbers.
     */
    @DatabaseField(columnName = "amount_1")
    private String amount_1;

    @DatabaseField(columnName = "amount_2")
    private String amount_2;

    @DatabaseField(columnName = "amount_3")
    private String amount_3;

    @DatabaseField(columnName = "total_amount")
    private String total_amount;

    @DatabaseField(columnName = "total_amount_cdf")
    private String total_amount_cdf;

    @DatabaseField(columnName = "total_montant_paye")
    private String total_montant_paye;

    @DatabaseField(columnName = "type_amount")
    private String type_amount;

    @DatabaseField(columnName = "taxe_type")
    private String taxe_type;

    @DatabaseField(columnName = "matricule")
    private String matricule;

    @DatabaseField(columnName = "taux_cdf")
    private String taux_cdf;

    @DatabaseField(columnName = "type_paiement")
    private String type_paiement;

    @DatabaseField(columnName = "nombre_tranche")
    private String nombre_tranche;

    /**
     * Primitive boolean that stays false when "from_mobile" is missing.
     */
    @DatabaseField(columnName = "from_mobile")
    private boolean from_mobile;

    @DatabaseField(columnName = "state")
    private String state;

    @DatabaseField(columnName = "motif_redressement")
    private String motif_redressement;

    @DatabaseField(columnName = "date_redressement")
    private String date_redressement;

    @DatabaseField(columnName = "date_update")
    private String date_update;

    /**
     * Never set by the JSON constructor, even though that constructor reads the "date_create" key;
     * the key's value goes to date_taxe instead.
     */
    @DatabaseField(columnName = "date_create")
    private String date_create;

    /**
     * NOT NULL int that is not read from JSON and stays 0 unless setStatut assigns it.
     */
    @DatabaseField(columnName = "statut",canBeNull = false)
    private int statut;

    private List<EDetailTaxation> detailTaxation;


    @DatabaseField(columnName = "banque_id")
    private int banque_id;

    @DatabaseField(columnName = "bank_account")
    private String bank_account;

    @DatabaseField(columnName = "person")
    private String person;

    @DatabaseField(columnName = "destination")
    private String destination;

    @DatabaseField(columnName = "user_id")
    private String user_id;

    public ETaxation() {
    }

    /**
     * Reads 14 lower-case keys one at a time, each in its own try. For example,
     * {"id":3,"name":"T","from_mobile":true} sets id 3, name "T" and from_mobile true, while the
     * other keys print a JSONException and their fields stay 0, null or false.
     */
    public ETaxation(JSONObject jsonObject){
        // Catches what the inner blocks do not, such as the NullPointerException from a null
        // jsonObject, which stops parsing at the first read and leaves every field at its default.
        try {
            try {
                this.id_native = jsonObject.getInt("id_native");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }


            try {
                // Puts a server-supplied value in the generated key, unlike the other entities,
                // which write only id_native.
                this.id = jsonObject.getInt("id");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.person_id = jsonObject.getInt("person_id");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.name = jsonObject.getString("name");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                // The creation date from the JSON is kept as the taxation date.
                this.date_taxe = jsonObject.getString("date_create");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.date_echeance = jsonObject.getString("date_echeance");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.mode_paiement = jsonObject.getString("mode_paiement");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.taxe_type = jsonObject.getString("taxe_type");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.matricule = jsonObject.getString("matricule");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }


            try {
                // When the key is missing or not a boolean, the exception is printed and the field
                // stays false.
                this.from_mobile = jsonObject.getBoolean("from_mobile");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.banque_id = jsonObject.getInt("banque_id");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            try {
                this.bank_account = jsonObject.getString("bank_account");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.person = jsonObject.getString("person");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            try {
                this.destination = jsonObject.getString("destination");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 for an object that was neither inserted nor given "id" in its JSON.
     */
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

    public int getPerson_id() {
        return person_id;
    }

    public void setPerson_id(int person_id) {
        this.person_id = person_id;
    }

    /**
     * Returns the value that the JSON constructor read from "date_create".
     */
    public String getDate_taxe() {
        return date_taxe;
    }

    public void setDate_taxe(String date_taxe) {
        this.date_taxe = date_taxe;
    }

    public String getDate_echeance() {
        return date_echeance;
    }

    public void setDate_echeance(String date_echeance) {
        this.date_echeance = date_echeance;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMode_paiement() {
        return mode_paiement;
    }

    public void setMode_paiement(String mode_paiement) {
        this.mode_paiement = mode_paiement;
    }

    public String getAmount_1() {
        return amount_1;
    }

    public void setAmount_1(String amount_1) {
        this.amount_1 = amount_1;
    }

    public String getAmount_2() {
        return amount_2;
    }

    public void setAmount_2(String amount_2) {
        this.amount_2 = amount_2;
    }

    public String getAmount_3() {
        return amount_3;
    }

    public void setAmount_3(String amount_3) {
        this.amount_3 = amount_3;
    }

    /**
     * Returns text or null; callers must convert it themselves before doing arithmetic.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getType_amount() {
        return type_amount;
    }

    public void setType_amount(String type_amount) {
        this.type_amount = type_amount;
    }

    public String getNombre_tranche() {
        return nombre_tranche;
    }

    public void setNombre_tranche(String nombre_tranche) {
        this.nombre_tranche = nombre_tranche;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMotif_redressement() {
        return motif_redressement;
    }

    public void setMotif_redressement(String motif_redressement) {
        this.motif_redressement = motif_redressement;
    }

    public String getDate_redressement() {
        return date_redressement;
    }

    public void setDate_redressement(String date_redressement) {
        this.date_redressement = date_redressement;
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

    public String getType_paiement() {
        return type_paiement;
    }

    public void setType_paiement(String type_paiement) {
        this.type_paiement = type_paiement;
    }

    public String getTotal_amount_cdf() {
        return total_amount_cdf;
    }

    public void setTotal_amount_cdf(String total_amount_cdf) {
        this.total_amount_cdf = total_amount_cdf;
    }

    public String getTotal_montant_paye() {
        return total_montant_paye;
    }

    public void setTotal_montant_paye(String total_montant_paye) {
        this.total_montant_paye = total_montant_paye;
    }

    public String getTaux_cdf() {
        return taux_cdf;
    }

    public void setTaux_cdf(String taux_cdf) {
        this.taux_cdf = taux_cdf;
    }

    public String getTaxe_type() {
        return taxe_type;
    }

    public void setTaxe_type(String taxe_type) {
        this.taxe_type = taxe_type;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public boolean isFrom_mobile() {
        return from_mobile;
    }

    public void setFrom_mobile(boolean from_mobile) {
        this.from_mobile = from_mobile;
    }

    public int getBanque_id() {
        return banque_id;
    }

    public void setBanque_id(int banque_id) {
        this.banque_id = banque_id;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    /**
     * Returns the stored list reference itself, so changes to the returned list also change this
     * object; null unless setDetailTaxation was called.
     */
    public List<EDetailTaxation> getDetailTaxation() {
        return detailTaxation;
    }

    public void setDetailTaxation(List<EDetailTaxation> detailTaxation) {
        this.detailTaxation = detailTaxation;
    }

    /**
     * Zero for any parsed object, since the JSON constructor has no read for center.
     */
    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Text value that is set only through setUser_id; the JSON constructor does not read it.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
