/*
 * Records a new recensement for one person, whose id comes in through the launching intent. The
 * user picks a bien, and its optique (concession, propriete, location, vehicule or any other
 * value) decides which section of the form shows and which inputs the create button requires.
 * Selection listeners on the spinners write the chosen acte, string ids and texts into fields of
 * the activity, and the create handler reads them back, copies the acte's rates and ids, assigns
 * every field of an ERecensement a typed or neutral value and stores it through RecensementDao.
 * The ville, commune and quartier spinners cascade, each choice reloading the next list, and the
 * person spinner can open Activity_Add_Personne, whose result rebuilds the list and selects the
 * new person. Views must be bound and lists loaded before the listeners are attached, the order
 * onCreate follows.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CommuneSecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.FaitDao;
import com.fenlavan.inc.mrecettesipda055.Dao.MarqueDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ModeleDao;
import com.fenlavan.inc.mrecettesipda055.Dao.NaturePermiseDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.QuartierGroupementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.UniteDao;
import com.fenlavan.inc.mrecettesipda055.Dao.VilleTerritoireDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.ECommuneSecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.EMarque;
import com.fenlavan.inc.mrecettesipda055.Entites.EModele;
import com.fenlavan.inc.mrecettesipda055.Entites.ENaturePermise;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.ETypeMessage;
import com.fenlavan.inc.mrecettesipda055.Utils.Utils;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsToast;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class Activity_Add_Recensement extends AppCompatActivity {

    ImageView bt_back;
    private static final String TAG = Activity_Add_Recensement.class.getSimpleName();
    String[] tab;
    /**
     * id_locataire holds the person chosen in the person spinner: the native id when that person's
     * statut is 1, otherwise the local id. refreshPerson resets it to null, so a propriete or
     * location record cannot be built until a person is picked again.
     */
    String id_, id_commune, id_ville, id_locataire;
    /**
     * Villes read by loadLists; the ville spinner lists their names after its placeholder.
     */
    List<EVilleTerritoire> eVilles;
    /**
     * Inputs read by the create handler. edit_taux, edit_frais_tech and edit_unite only display
     * the chosen acte's price, technical fee and unit. The others are typed by the user, and each
     * one parsed with Double.valueOf is first checked as non-blank by verifierFields in the branch
     * that parses it.
     */
    private EditText edit_fa, edit_frais_tech, edit_taux, edit_unite, edit_impot_du, edit_plaque, edit_chevaux_vapeur, edit_tscr, edit_hologr,
    edit_taxe_speciale_circulation, edit_annee_mise_circulation, edit_taux_vignette, edit_montant_loyer, edit_observation, edit_numero_recensement,
    edit_nombre_carre, edit_taux_ha, edit_annee_obtention, edit_superficie, edit_avenue_recensement;
    private TextInputEditText edt_other_info;
    /**
     * Quantity, reset to 1 each time a bien is picked and required by every branch of the create
     * handler.
     */
    private EditText edit_qt;
    /**
     * portion_active_desactive stays hidden until a bien is picked; the concession, vericule and
     * habitation sections are switched so that at most one of them shows, according to the acte's
     * optique.
     */
    private LinearLayout portion_add_recensement_base, portion_active_desactive, portion_recensement_concession,
            portion_recensement_vericule, portion_recensement_habitation;
    /**
     * Every list set on these spinners begins with a placeholder entry at index 0; the listeners
     * compare the selected text with it and ignore it, so no id is ever taken from a placeholder.
     */
    private SearchableSpinner spinner_nature_bien, spinner_actes, spinner_type_vehicule, spinner_modele_vehicule, spinner_nature_permis, spinner_personne,
            spinner_commune_recensement, spinner_ville_recensement, spinner_quartier_recensement, spinner_type;
    /**
     * Ids picked in spinners, kept as strings. The vehicle and place ids are null until a real
     * entry is chosen, then hold the native id of the DAO row matched by name; the create handler
     * turns them into numbers with Integer.valueOf only after nonChoisi has confirmed they are
     * set.
     */
    String id_modele_vehicule, id_type_vehicule, id_ville_recensement, id_commune_recensement, id_quartier_recensement, id_acte, id_mode_paiement;
    /**
     * Rows loaded by loadLists and refreshPerson. Only their names reach the spinners, and a
     * selection is later resolved back through its DAO by name, not by its index in these lists.
     */
    List<EActe> eActes;
    List<EMarque> eMarques;
    List<EModele> eModeles;
    List<ENaturePermise> eNaturePermises;
    EPersonne ePersonne;
    List<EPersonne> ePersonnes;
    int FOCUS = 0;
    /**
     * Person the recensement is for, read from the launch extras in onCreate; it stays 0 when no
     * extras were passed, and it is written into every record built here.
     */
    int ID_Personne = 0;
    String etat_physique;
    String genre;
    private ImageButton BtCreate;

    /**
     * Optique of the chosen acte. It drives both the section visibility when a bien is selected
     * and the branch taken on create; while it is still empty, create goes through the default
     * branch.
     */
    private String optique = "";
    /**
     * The chosen bien, looked up by its displayed name. The unit, rate, technical fee, optique,
     * secteur, fait and categorie of each new record are copied from it.
     */
    private EActe acte = null;
    /**
     * Id string returned by Activity_Add_Personne, compared with each person's local id when the
     * person list is rebuilt.
     */
    private String id_loc = "";
    /**
     * Chosen nature of the bien, or empty for the placeholder; only the propriete and location
     * branches store it.
     */
    private String m_nature_bien = "";
    /**
     * Starts empty, so nonChoisi reports the concession's nature permis as not chosen until its
     * spinner stores a native id here.
     */
    private String id_nature_permis = "";
    /**
     * Role letter returned with a new person: "L" rebuilds the list as locataires, any other value
     * as bailleurs.
     */
    private String type_person = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first lets initialiseWidget bind views and fill the spinners;
        // actionFocus then attaches its listeners to those bound views.
        setContentView(R.layout.add_recensement);
        initialiseWidget();

        actionFocus();

        // Bundle.getInt gives 0 for a missing key, so ID_Personne stays 0 both without extras and
        // without that key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ID_Personne = bundle.getInt(Constant.ID_PERSONNE);
        }
    }

    /**
     * Wires every listener. The selection listeners only store state (acte, optique, ids, nature
     * bien) and reload dependent lists; the create click is the only place that builds and saves a
     * record, so a value not stored by a listener or typed into a field cannot reach it.
     */
    private void actionFocus() {

        // Create: validates for the current optique, builds the record and hands it to
        // addRecement. A failed check breaks out of the switch before anything is built, leaving
        // the form as it is with the errors shown.
        BtCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A bien must be chosen first. Each branch below then checks that the fields it
                // parses with Double.valueOf are filled and its lists picked, before building.
                if (spinner_actes.getSelectedItem().toString().equals("-- Bien -- *")) {
                    // Nothing is built while the bien spinner still shows its placeholder.
                    UtilsToast.showToast(Activity_Add_Recensement.this, "Veuillez sélectionner un bien", ETypeMessage.ERROR);

                } else {
                    // Record name: the USER_ID preference followed by the text from
                    // Utils.getRandomStringNumeric(5). For example, USER_ID "7" and a random part
                    // "04219" give "704219". It is computed once per click and used by whichever
                    // branch runs.
                    String value_genere = Preferences.get("USER_ID") + Utils.getRandomStringNumeric(5);
                    ERecensement recensement;
                    // The branches differ only in which inputs they require and which fields get
                    // typed values; fields a branch does not use are set to 0, 0.00 or an empty
                    // string, so every field of the record is assigned.
                    switch (optique){
                        // Concession: quantity, nombre carré, taux ha and superficie must be
                        // filled and a nature permis chosen; the année d'obtention is stored as
                        // typed, even when empty. No address and no locataire are stored.
                        case "concession":
                            // CONCESSION
                            if (verifierFields(new EditText[]{edit_qt, edit_nombre_carre, edit_taux_ha, edit_superficie})
                                    || nonChoisi("Veuillez sélectionner la nature du permis", id_nature_permis)) break;
                            recensement = new ERecensement();
                            String nombre_carre = edit_nombre_carre.getText().toString();
                            String taux_ha = edit_taux_ha.getText().toString();
                            String annee_obtention = edit_annee_obtention.getText().toString();
                            String superficie_hect = edit_superficie.getText().toString();

                            recensement = new ERecensement();
                            recensement.setName(value_genere);
                            // verifierFields only rejects blank text, so Double.valueOf here
                            // relies on the field holding numeric text; the same holds for every
                            // parse of a typed field below.
                            recensement.setQuantite(Double.valueOf(edit_qt.getText().toString()));
                            // The unit and all rate and classification ids come from the acte, not
                            // from the screen, so the displayed Prix and Frais technique texts are
                            // not read back.
                            recensement.setUnite_id(acte.getUnite_id());
                            recensement.setDescription("");
                            recensement.setPerson(ID_Personne);
                            recensement.setVille_id(0);
                            recensement.setCommune_id(0);
                            recensement.setQuartier_id(0);
                            recensement.setStreet("");
                            recensement.setNumber("");
                            recensement.setLocataire(0);
                            recensement.setAnneeObtention(annee_obtention);
                            // id_nature_permis starts as "" and becomes a number once a nature
                            // permis is selected, which the check above requires.
                            recensement.setNaturePermisExploitation(Integer.valueOf(id_nature_permis));
                            recensement.setModePaiement(id_mode_paiement);
                            recensement.setActe_id(acte.getId_native());
                            recensement.setTaux(acte.getTaux());
                            recensement.setFrais_technique(acte.getFrais_technique());
                            recensement.setOptique(acte.getOptique());
                            recensement.setSecteur_id(acte.getSecteur_id());
                            recensement.setFait_id(acte.getFait_id());
                            recensement.setCategorie_id(acte.getCategorie_id());
                            // Fields that belong to other optiques get neutral values so the
                            // stored record has no unset field.
                            recensement.setObservation("");
                            recensement.setExercice("");
                            recensement.setNature_immeuble("");
                            recensement.setLoyer(0.00d);
                            recensement.setNature_bien("");
                            recensement.setUsage("");
                            recensement.setRang_localite("");
                            recensement.setSuperficie_imposable(0.00d);
                            recensement.setTaux_m2(0.00d);
                            recensement.setImpot_du(0.00d);
                            recensement.setTaxe_speciale(0.00d);
                            recensement.setType_vehicule(0);
                            recensement.setModele(0);
                            recensement.setPlaque("");
                            recensement.setAnnee_circulation("");

                            recensement.setChevaux_vapeur(0.00d);
                            recensement.setTaux_vignette(0.00d);
                            recensement.setTscr(0.00d);
                            recensement.setFa(0.00d);
                            recensement.setHologr(0.00d);

                            // The three concession measures, e.g. "12", "3.5" and "40", become
                            // 12.0, 3.5 and 40.0.
                            recensement.setNombre_carre(Double.valueOf(nombre_carre));
                            recensement.setSuperficie(Double.valueOf(superficie_hect));
                            recensement.setTaux_ha(Double.valueOf(taux_ha));

                            // Taxe type comes from the fait row whose id the acte holds, looked up
                            // at the moment of saving.
                            recensement.setTaxe_type(FaitDao.get(acte.getFait_id()).getTaxe_type());

                            // Every branch stamps its record the same way: the current date from
                            // UtilsDate and statut 0.
                            recensement.setDate_update(UtilsDate.getDate());
                            recensement.setStatut(0);

                            // Each branch ends by handing its record to addRecement, which saves
                            // it and shows the result dialog.
                            addRecement(recensement);
                            break;
                        // Propriete: quantity and loyer must be filled and ville, commune,
                        // quartier and person chosen; observation, numéro and avenue are optional
                        // text. The person list for this optique was loaded with locataire
                        // entries.
                        case "propriete":
                            // PROPRIETE
                            if (verifierFields(new EditText[]{edit_qt, edit_montant_loyer}) || nonChoisi("Veuillez sélectionner la ville, la commune, le quartier et la personne",
                                    id_ville_recensement, id_commune_recensement, id_quartier_recensement, id_locataire)) break;

                            // Optional texts are stored as typed, so they may be empty strings.
                            String observation_p = edit_observation.getText().toString();
                            String numero_p = edit_numero_recensement.getText().toString();
                            String street_p = edit_avenue_recensement.getText().toString();
                            String loye_p = edit_montant_loyer.getText().toString();

                            recensement = new ERecensement();
                            recensement.setName(value_genere);
                            recensement.setQuantite(Double.valueOf(edit_qt.getText().toString()));
                            recensement.setUnite_id(acte.getUnite_id());
                            recensement.setDescription("");
                            recensement.setPerson(ID_Personne);
                            // The ville, commune and quartier ids are strings, each set by a real
                            // selection (checked above).
                            recensement.setVille_id(Integer.valueOf(id_ville_recensement));
                            recensement.setCommune_id(Integer.valueOf(id_commune_recensement));
                            recensement.setQuartier_id(Integer.valueOf(id_quartier_recensement));
                            recensement.setStreet(street_p);
                            recensement.setNumber(numero_p);
                            // id_locataire is a native or a local id depending on the chosen
                            // person's statut, as set by the person listener.
                            recensement.setLocataire(Integer.valueOf(id_locataire));
                            recensement.setAnneeObtention("");
                            recensement.setNaturePermisExploitation(0);
                            recensement.setModePaiement(id_mode_paiement);
                            recensement.setActe_id(acte.getId_native());
                            recensement.setTaux(acte.getTaux());
                            recensement.setFrais_technique(acte.getFrais_technique());
                            recensement.setOptique(acte.getOptique());
                            recensement.setSecteur_id(acte.getSecteur_id());
                            recensement.setFait_id(acte.getFait_id());
                            recensement.setCategorie_id(acte.getCategorie_id());
                            recensement.setObservation(observation_p);
                            recensement.setExercice("");
                            recensement.setNature_immeuble("");
                            // Loyer parsed from text, e.g. "250" becomes 250.0.
                            recensement.setLoyer(Double.valueOf(loye_p));
                            // Empty when the nature bien placeholder is selected, since that
                            // spinner is not among the required choices.
                            recensement.setNature_bien(m_nature_bien);
                            recensement.setUsage("");
                            recensement.setRang_localite("");
                            recensement.setSuperficie_imposable(0.00d);
                            recensement.setTaux_m2(0.00d);
                            recensement.setImpot_du(0.00d);
                            recensement.setTaxe_speciale(0.00d);
                            recensement.setType_vehicule(0);
                            recensement.setModele(0);
                            recensement.setPlaque("");
                            recensement.setAnnee_circulation("");

                            recensement.setChevaux_vapeur(0.00d);
                            recensement.setTaux_vignette(0.00d);
                            recensement.setTscr(0.00d);
                            recensement.setFa(0.00d);
                            recensement.setHologr(0.00d);

                            recensement.setNombre_carre(0.00d);
                            recensement.setSuperficie(0.00d);
                            recensement.setTaux_ha(0.00d);

                            recensement.setTaxe_type(FaitDao.get(acte.getFait_id()).getTaxe_type());

                            recensement.setDate_update(UtilsDate.getDate());
                            recensement.setStatut(0);

                            addRecement(recensement);
                            break;
                        // Location: same requirements and fields as propriete; it differs only in
                        // that its person list was loaded with bailleur entries.
                        case "location":
                            // LOCATION
                            if (verifierFields(new EditText[]{edit_qt, edit_montant_loyer}) || nonChoisi("Veuillez sélectionner la ville, la commune, le quartier et la personne",
                                    id_ville_recensement, id_commune_recensement, id_quartier_recensement, id_locataire)) break;

                            String observation_l = edit_observation.getText().toString();
                            String numero_l = edit_numero_recensement.getText().toString();
                            String street_l = edit_avenue_recensement.getText().toString();
                            String loye_l = edit_montant_loyer.getText().toString();

                            recensement = new ERecensement();
                            recensement.setName(value_genere);
                            recensement.setQuantite(Double.valueOf(edit_qt.getText().toString()));
                            recensement.setUnite_id(acte.getUnite_id());
                            recensement.setDescription("");
                            recensement.setPerson(ID_Personne);
                            recensement.setVille_id(Integer.valueOf(id_ville_recensement));
                            recensement.setCommune_id(Integer.valueOf(id_commune_recensement));
                            recensement.setQuartier_id(Integer.valueOf(id_quartier_recensement));
                            recensement.setStreet(street_l);
                            recensement.setNumber(numero_l);
                            recensement.setLocataire(Integer.valueOf(id_locataire));
                            recensement.setAnneeObtention("");
                            recensement.setNaturePermisExploitation(0);
                            recensement.setModePaiement(id_mode_paiement);
                            recensement.setActe_id(acte.getId_native());
                            recensement.setTaux(acte.getTaux());
                            recensement.setFrais_technique(acte.getFrais_technique());
                            recensement.setOptique(acte.getOptique());
                            recensement.setSecteur_id(acte.getSecteur_id());
                            recensement.setFait_id(acte.getFait_id());
                            recensement.setCategorie_id(acte.getCategorie_id());
                            recensement.setObservation(observation_l);
                            recensement.setExercice("");
                            recensement.setNature_immeuble("");
                            recensement.setLoyer(Double.valueOf(loye_l));
                            recensement.setNature_bien(m_nature_bien);
                            recensement.setUsage("");
                            recensement.setRang_localite("");
                            recensement.setSuperficie_imposable(0.00d);
                            recensement.setTaux_m2(0.00d);
                            recensement.setImpot_du(0.00d);
                            recensement.setTaxe_speciale(0.00d);
                            recensement.setType_vehicule(0);
                            recensement.setModele(0);
                            recensement.setPlaque("");
                            recensement.setAnnee_circulation("");

                            recensement.setChevaux_vapeur(0.00d);
                            recensement.setTaux_vignette(0.00d);
                            recensement.setTscr(0.00d);
                            recensement.setFa(0.00d);
                            recensement.setHologr(0.00d);

                            recensement.setNombre_carre(0.00d);
                            recensement.setSuperficie(0.00d);
                            recensement.setTaux_ha(0.00d);

                            recensement.setTaxe_type(FaitDao.get(acte.getFait_id()).getTaxe_type());

                            recensement.setDate_update(UtilsDate.getDate());
                            recensement.setStatut(0);

                            addRecement(recensement);
                            break;
                        // Vehicule: quantity, impôt dû, taxe spéciale, chevaux vapeur, taux
                        // vignette, tscr, fa and hologr must be filled and both the type and the
                        // modèle chosen; plaque and année de mise en circulation are optional
                        // text. No address and no locataire are stored.
                        case "vehicule":
                            // VEHICULE
                            if (verifierFields(new EditText[]{edit_qt, edit_impot_du, edit_taxe_speciale_circulation, edit_chevaux_vapeur,
                                    edit_taux_vignette, edit_tscr, edit_fa, edit_hologr})
                                    || nonChoisi("Veuillez sélectionner le type et le modèle du véhicule", id_type_vehicule, id_modele_vehicule)) break;

                            // All inputs are read as text first; the numeric ones are parsed only
                            // when set on the record.
                            String plaque = edit_plaque.getText().toString();
                            String taux_vignette = edit_taux_vignette.getText().toString();
                            String fa = edit_fa.getText().toString();
                            String annee_mise_circulation = edit_annee_mise_circulation.getText().toString();
                            String taxe_speciale = edit_taxe_speciale_circulation.getText().toString();
                            String impot_du = edit_impot_du.getText().toString();
                            String chevaux_vapeur = edit_chevaux_vapeur.getText().toString();
                            String tscr = edit_tscr.getText().toString();
                            String hologr = edit_hologr.getText().toString();

                            recensement = new ERecensement();
                            recensement.setName(value_genere);
                            recensement.setQuantite(Double.valueOf(edit_qt.getText().toString()));
                            recensement.setUnite_id(acte.getUnite_id());
                            recensement.setDescription("");
                            recensement.setPerson(ID_Personne);
                            recensement.setVille_id(0);
                            recensement.setCommune_id(0);
                            recensement.setQuartier_id(0);
                            recensement.setStreet("");
                            recensement.setNumber("");
                            recensement.setLocataire(0);
                            recensement.setAnneeObtention("");
                            recensement.setNaturePermisExploitation(0);
                            recensement.setModePaiement(id_mode_paiement);
                            recensement.setActe_id(acte.getId_native());
                            recensement.setTaux(acte.getTaux());
                            recensement.setFrais_technique(acte.getFrais_technique());
                            recensement.setOptique(acte.getOptique());
                            recensement.setSecteur_id(acte.getSecteur_id());
                            recensement.setFait_id(acte.getFait_id());
                            recensement.setCategorie_id(acte.getCategorie_id());
                            recensement.setObservation("");
                            recensement.setExercice("");
                            recensement.setNature_immeuble("");
                            recensement.setLoyer(0.00d);
                            recensement.setNature_bien("");
                            recensement.setUsage("");
                            recensement.setRang_localite("");
                            recensement.setSuperficie_imposable(0.00d);
                            recensement.setTaux_m2(0.00d);
                            // Typed amounts are parsed here, e.g. an impôt dû of "80" becomes
                            // 80.0.
                            recensement.setImpot_du(Double.valueOf(impot_du));
                            recensement.setTaxe_speciale(Double.valueOf(taxe_speciale));
                            // The type comes from a MarqueDao row and the modèle from a ModeleDao
                            // row, both chosen by name in their spinners.
                            recensement.setType_vehicule(Integer.valueOf(id_type_vehicule));
                            recensement.setModele(Integer.valueOf(id_modele_vehicule));
                            recensement.setPlaque(plaque);
                            recensement.setAnnee_circulation(annee_mise_circulation);

                            recensement.setChevaux_vapeur(Double.valueOf(chevaux_vapeur));
                            recensement.setTaux_vignette(Double.valueOf(taux_vignette));
                            recensement.setTscr(Double.valueOf(tscr));
                            recensement.setFa(Double.valueOf(fa));
                            recensement.setHologr(Double.valueOf(hologr));

                            recensement.setNombre_carre(0.00d);
                            recensement.setSuperficie(0.00d);
                            recensement.setTaux_ha(0.00d);

                            recensement.setTaxe_type(FaitDao.get(acte.getFait_id()).getTaxe_type());

                            recensement.setDate_update(UtilsDate.getDate());
                            recensement.setStatut(0);

                            addRecement(recensement);
                            break;
                        // Any other optique, including an empty one: only the quantity is required
                        // and every specific field gets a neutral value.
                        default:

                            // With a single field, verifierFields flags it and returns true only
                            // when it is blank.
                            if (verifierFields(new EditText[]{edit_qt})) break;
                            recensement = new ERecensement();
                            recensement.setName(value_genere);
                            recensement.setQuantite(Double.valueOf(edit_qt.getText().toString()));
                            recensement.setUnite_id(acte.getUnite_id());
                            recensement.setDescription("");
                            recensement.setPerson(ID_Personne);
                            recensement.setVille_id(0);
                            recensement.setCommune_id(0);
                            recensement.setQuartier_id(0);
                            recensement.setStreet("");
                            recensement.setNumber("");
                            recensement.setLocataire(0);
                            recensement.setAnneeObtention("");
                            recensement.setNaturePermisExploitation(0);
                            recensement.setModePaiement(id_mode_paiement);
                            recensement.setActe_id(acte.getId_native());
                            recensement.setTaux(acte.getTaux());
                            recensement.setFrais_technique(acte.getFrais_technique());
                            recensement.setOptique(acte.getOptique());
                            recensement.setSecteur_id(acte.getSecteur_id());
                            recensement.setFait_id(acte.getFait_id());
                            recensement.setCategorie_id(acte.getCategorie_id());
                            recensement.setObservation("");
                            recensement.setExercice("");
                            recensement.setNature_immeuble("");
                            recensement.setLoyer(0.00d);
                            recensement.setNature_bien("");
                            recensement.setUsage("");
                            recensement.setRang_localite("");
                            recensement.setSuperficie_imposable(0.00d);
                            recensement.setTaux_m2(0.00d);
                            recensement.setImpot_du(0.00d);
                            recensement.setTaxe_speciale(0.00d);
                            recensement.setType_vehicule(0);
                            recensement.setModele(0);
                            recensement.setPlaque("");
                            recensement.setAnnee_circulation("");

                            recensement.setChevaux_vapeur(0.00d);
                            recensement.setTaux_vignette(0.00d);
                            recensement.setTscr(0.00d);
                            recensement.setFa(0.00d);
                            recensement.setHologr(0.00d);

                            recensement.setNombre_carre(0.00d);
                            recensement.setSuperficie(0.00d);
                            recensement.setTaux_ha(0.00d);

                            recensement.setTaxe_type(FaitDao.get(acte.getFait_id()).getTaxe_type());

                            recensement.setDate_update(UtilsDate.getDate());
                            recensement.setStatut(0);

                            addRecement(recensement);
                            break;
                    }
                }
            }
        });

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Bien selection: resolves the acte by its name, shows its price, fee and unit, resets the
        // quantity to 1 and shows the section for its optique. The placeholder is ignored, so the
        // previous acte and optique stay in place if the user goes back to it.
        spinner_actes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String at = spinner_actes.getSelectedItem().toString();

                if(!at.equals("-- Bien -- *")) {

                    acte = null;
                    acte = ActeDao.get(at);

                    if(acte != null) {
                        edit_taux.setText("Prix : " + acte.getTaux() + " $ ");
                        edit_qt.setText("1");
                        edit_frais_tech.setText("Frais technique : " + acte.getFrais_technique() + " $ ");
                        // The unit is fetched by the acte's unit id; without a matching row the
                        // text states that there is none.
                        EUnite eUnite = UniteDao.get(acte.getUnite_id());
                        if (eUnite != null) {
                            edit_unite.setText("Unité : " + eUnite.getName().toLowerCase());
                        } else {
                            edit_unite.setText("Aucune unité");
                        }

                        // Reveals the part that initialiseLists hid, now that a bien is known.
                        portion_active_desactive.setVisibility(View.VISIBLE);

                        optique = acte.getOptique();

                        // Exactly one of the three sections becomes visible for a known optique
                        // and none for any other value. Propriete loads the person list as
                        // locataires and location as bailleurs, which also clears the previously
                        // chosen person.
                        switch (optique){
                            case "concession":
                                // CONCESSION
                                portion_recensement_concession.setVisibility(View.VISIBLE);
                                portion_recensement_habitation.setVisibility(View.GONE);
                                portion_recensement_vericule.setVisibility(View.GONE);
                                break;
                            case "propriete":
                                // PROPRIETE
                                portion_recensement_concession.setVisibility(View.GONE);
                                portion_recensement_habitation.setVisibility(View.VISIBLE);
                                portion_recensement_vericule.setVisibility(View.GONE);
                                refreshPerson("L");
                                break;
                            case "location":
                                // LOCATION
                                portion_recensement_concession.setVisibility(View.GONE);
                                portion_recensement_habitation.setVisibility(View.VISIBLE);
                                portion_recensement_vericule.setVisibility(View.GONE);
                                refreshPerson("B");
                                break;
                            case "vehicule":
                                // VEHICULE
                                portion_recensement_concession.setVisibility(View.GONE);
                                portion_recensement_habitation.setVisibility(View.GONE);
                                portion_recensement_vericule.setVisibility(View.VISIBLE);
                                break;
                            default:
                                portion_recensement_concession.setVisibility(View.GONE);
                                portion_recensement_habitation.setVisibility(View.GONE);
                                portion_recensement_vericule.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Ville selection: stores the ville's native id and reloads the dependent lists.
        spinner_ville_recensement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ville = spinner_ville_recensement.getSelectedItem().toString();

                if(!ville.equals("-- Ville -- *")){
                    EVilleTerritoire o = VilleTerritoireDao.get(ville);

                    if(o != null){
                        // Ids are turned into strings here and back into numbers in the create
                        // handler.
                        id_ville_recensement = "" + o.getId_native();

                        // Choosing a ville reloads that ville's communes and cuts the quartier
                        // list down to its placeholder, so quartiers of another ville are no
                        // longer listed; the commune and quartier ids wait for a new pick.
                        id_commune_recensement = null;
                        id_quartier_recensement = null;
                        List<String> lst = new ArrayList<>();
                        lst.add("-- Commune -- *");
                        // getAllByVille takes the id string and its names follow the placeholder,
                        // e.g. a ville with communes A and B gives the list placeholder, A, B.
                        lst.addAll(CommuneSecteurDao.getAllByVille(id_ville_recensement));
                        refreshCommune(lst);

                        List<String> lst_quartier = new ArrayList<>();
                        lst_quartier.add("-- Quartier -- *");
                        refreshQuartier(lst_quartier);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Commune selection: stores the commune's native id and reloads the quartiers.
        spinner_commune_recensement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String commune = spinner_commune_recensement.getSelectedItem().toString();

                if(!commune.equals("-- Commune -- *")){
                    ECommuneSecteur o = CommuneSecteurDao.get(commune);

                    if(o != null){
                        id_commune_recensement = "" + o.getId_native();

                        // Choosing a commune reloads only the quartiers of that commune, whose
                        // id waits for a new pick.
                        id_quartier_recensement = null;
                        List<String> lst_quartier = new ArrayList<>();
                        lst_quartier.add("-- Quartier -- *");
                        lst_quartier.addAll(QuartierGroupementDao.getAllForCommune(id_commune_recensement));
                        refreshQuartier(lst_quartier);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Quartier selection only stores the native id; nothing but the create handler reads it.
        spinner_quartier_recensement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String q = spinner_quartier_recensement.getSelectedItem().toString();

                if(!q.equals("-- Quartier -- *")){
                    EQuartierGroupement o = QuartierGroupementDao.get(q);

                    if(o != null){
                        id_quartier_recensement = ""+ o.getId_native();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Person selection. Both placeholders are ignored, the two add entries open
        // Activity_Add_Personne for the matching role, and any other entry is resolved through
        // PersonneDao by its name.
        spinner_personne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String locataire = spinner_personne.getSelectedItem().toString();

                if(!locataire.equals("-- Locataire -- *") && !locataire.equals("-- Bailleur -- *")) {

                    if (locataire.equals("[ Ajouter Locataire ]")) {
                        // Request code 12 is the one onActivityResult checks; the result's TYPE
                        // extra then decides which of the two lists is rebuilt.
                        int request_code = 12;
                        Intent intent = new Intent(Activity_Add_Recensement.this, Activity_Add_Personne.class);
                        intent.putExtra("NEW", false);
                        intent.putExtra("TYPE", "L");
                        startActivityForResult(intent, request_code);


                    } else if (locataire.equals("[ Ajouter Bailleur ]")) {
                        int request_code = 12;
                        Intent intent = new Intent(Activity_Add_Recensement.this, Activity_Add_Personne.class);
                        intent.putExtra("NEW", false);
                        intent.putExtra("TYPE", "B");
                        startActivityForResult(intent, request_code);

                    } else {
                        EPersonne per = PersonneDao.get(locataire);
                        // Statut 1 selects the native id; any other statut selects the local id.
                        if(per.getStatut() == 1) {
                            id_locataire = "" + per.getId_native();
                        } else {
                            id_locataire = "" + per.getId();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Modèle selection stores the ModeleDao row's native id.
        spinner_modele_vehicule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String m = spinner_modele_vehicule.getSelectedItem().toString();

                if(!m.equals("-- Modèle véhicule -- *")){

                    EModele o = ModeleDao.get(m);

                    if(o != null){
                        id_modele_vehicule = "" + o.getId_native();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Nature permis selection replaces the empty string with a native id, which the concession
        // check requires.
        spinner_nature_permis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String n = spinner_nature_permis.getSelectedItem().toString();

                if(!n.equals("-- Nature permis -- *")){

                    ENaturePermise o = NaturePermiseDao.get(n);

                    if(o != null){
                        id_nature_permis = "" + o.getId_native();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Nature bien is optional: its placeholder, written without the asterisk the required
        // lists use, maps back to an empty string.
        spinner_nature_bien.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String nature_bien = spinner_nature_bien.getSelectedItem().toString();

                if(nature_bien.equals("-- Nature Bien --")){

                    m_nature_bien = "";
                }else {
                    m_nature_bien = nature_bien;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Type véhicule entries are marque names, so the id comes from MarqueDao.
        spinner_type_vehicule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String typ = spinner_type_vehicule.getSelectedItem().toString();

                if(!typ.equals("-- Type véhicule -- *")){

                    EMarque o = MarqueDao.get(typ);

                    if(o != null){
                        id_type_vehicule = "" + o.getId_native();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * True, after telling the user, when one of the ids is still unset: its list was never picked.
     */
    private boolean nonChoisi(String message, String... ids) {
        // Stops at the first unset id, so only one toast shows. For ids "3", null and "7" the loop
        // returns true at the second without looking at the third; when all are set the result is
        // false.
        for (String id : ids) {
            if (id == null || id.isEmpty()) {
                UtilsToast.showToast(this, message, ETypeMessage.ERROR);
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the record with RecensementDao.create and reports its boolean result in a dialog.
     * Success and failure both leave the screen when OK is pressed, so after a failure the typed
     * form is not kept.
     */
    private void addRecement(ERecensement recensement) {
        if(RecensementDao.create(recensement)){
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            alertDialog.setTitleText("M Recette");
            alertDialog.setContentText("Le recensement pour cette personne s'est bien passé. Merci");
            alertDialog.setConfirmText("OK");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.dismiss();
                    onBackPressed();
                }
            });

            alertDialog.show();
        } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            alertDialog.setTitleText("M Recette");
            alertDialog.setContentText("Désolé ! Le recensement pour cette personne n'a pas abouti. Veuillez réessayer.");
            alertDialog.setConfirmText("OK");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.dismiss();
                    onBackPressed();
                }
            });
            alertDialog.show();
        }
    }

    private void initialise() {
        FOCUS = 0;
        spinner_type.setSelection(0);
    }

    /**
     * Clears the text of each TextView in the array (an EditText is one) and skips any other
     * object.
     */
    private void initialiseFields(Object[] objects) {
        for (Object o:objects) {
            if (o instanceof EditText) {
                ((EditText)o).setText("");
            }else if (o instanceof TextView){
                ((TextView)o).setText("");
            }
        }
    }

    /**
     * Checks every field rather than stopping at the first, so all blank ones get the error mark
     * in one pass. Text is trimmed, so spaces alone count as blank, and objects that are not
     * EditTexts are ignored. E.g. a quantity of "1" and a loyer of "  " mark only the loyer and
     * return true.
     */
    private boolean verifierFields(Object[] objects) {
        boolean b = false;

        for (Object o:objects) {
            if (o instanceof EditText) {
                String n = ((EditText)o).getText().toString().trim();
                if(n.isEmpty()){
                    ((EditText)o).setError("Cet champ est obligatoire");
                    b = true;
                }
            }
        }

        return b;
    }

    /**
     * Binds every view of the add_recensement layout, then fills the lists.
     * portion_active_desactive must be bound before initialiseLists hides it, and the spinners
     * before loadLists sets their adapters.
     */
    public void initialiseWidget() {
        portion_add_recensement_base = findViewById(R.id.portion_add_recensement_base);
        portion_active_desactive = findViewById(R.id.portion_active_desactive);
        portion_recensement_concession = findViewById(R.id.portion_recensement_concession);
        portion_recensement_vericule = findViewById(R.id.portion_recensement_vericule);
        portion_recensement_habitation = findViewById(R.id.portion_recensement_habitation);

        edit_qt  = findViewById(R.id.edit_qt);
        edit_frais_tech  = findViewById(R.id.edit_frais_tech);
        edit_taux = findViewById(R.id.edit_taux);
        edit_unite = findViewById(R.id.edit_unite);

        edit_impot_du = findViewById(R.id.edit_impot_du);
        edit_plaque = findViewById(R.id.edit_plaque);
        edit_chevaux_vapeur = findViewById(R.id.edit_chevaux_vapeur);
        edit_tscr = findViewById(R.id.edit_tscr);
        edit_hologr = findViewById(R.id.edit_hologr);
        edit_taxe_speciale_circulation = findViewById(R.id.edit_taxe_speciale_circulation);
        edit_annee_mise_circulation = findViewById(R.id.edit_annee_mise_circulation);
        edit_taux_vignette = findViewById(R.id.edit_taux_vignette);
        edit_fa = findViewById(R.id.edit_fa);

        edit_montant_loyer = findViewById(R.id.edit_montant_loyer);
        edit_observation = findViewById(R.id.edit_observation);

        edit_nombre_carre = findViewById(R.id.edit_nombre_carre);
        edit_taux_ha = findViewById(R.id.edit_taux_ha);
        edit_annee_obtention = findViewById(R.id.edit_annee_obtention);
        edit_superficie = findViewById(R.id.edit_superficie);
        edit_avenue_recensement = findViewById(R.id.edit_avenue_recensement);
        edit_numero_recensement = findViewById(R.id.edit_numero_recensement);

        spinner_actes = findViewById(R.id.spinner_acte);
        spinner_type_vehicule = findViewById(R.id.spinner_type_vehicule);
        spinner_modele_vehicule = findViewById(R.id.spinner_modele_vehicule);
        spinner_personne = findViewById(R.id.spinner_personne);
        spinner_nature_permis = findViewById(R.id.spinner_nature_permis);
        spinner_commune_recensement = findViewById(R.id.spinner_commune_recensement);
        spinner_ville_recensement = findViewById(R.id.spinner_ville_recensement);
        spinner_quartier_recensement = findViewById(R.id.spinner_quartier_recensement);
        spinner_nature_bien = findViewById(R.id.spinner_nature_bien);

        BtCreate = findViewById(R.id.BtCreate);

        bt_back = findViewById(R.id.bt_back);

        initialiseLists();
    }

    /**
     * Starts each list empty, hides the bien details until a bien is picked, then loads the
     * spinners.
     */
    private void initialiseLists() {

        eActes = new ArrayList<>();
        eNaturePermises = new ArrayList<>();
        eMarques = new ArrayList<>();
        eModeles = new ArrayList<>();
        ePersonnes = new ArrayList<>();

        portion_active_desactive.setVisibility(View.GONE);

        loadLists();
    }

    /**
     * Fills each spinner with a placeholder at index 0 followed by the names from its DAO, in DAO
     * order. Commune and quartier start with only their placeholder and are filled later by the
     * ville and commune listeners; the person spinner is filled only once a propriete or location
     * bien is picked.
     */
    private void loadLists() {
        eVilles =  new ArrayList<>();
        eVilles.clear();
        List<String> villes = new ArrayList<>();
        villes.add("-- Ville -- *");
        // The empty list made above is replaced by the one getAll returns.
        eVilles = VilleTerritoireDao.getAll();

        for(EVilleTerritoire e:eVilles){
            villes.add(e.getName());
        }

        ArrayAdapter<String> adapter_ville = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, villes);
        spinner_ville_recensement.setAdapter(adapter_ville);

        List<String> commune = new ArrayList<>();
        commune.add("-- Commune -- *");
        refreshCommune(commune);

        List<String> quartiers = new ArrayList<>();
        quartiers.add("-- Quartier -- *");
        refreshQuartier(quartiers);

        List<String> actes = new ArrayList<>();
        actes.add("-- Bien -- *");
        // Bien names come from ActeDao.getAll; the bien listener later resolves the chosen name
        // through ActeDao.get.
        eActes = ActeDao.getAll();
        for(EActe e : eActes){
            actes.add(e.getName());
        }

        refreshActes(actes);

        List<String> nature_permis = new ArrayList<>();
        nature_permis.add("-- Nature permis -- *");
        eNaturePermises = NaturePermiseDao.getAll();
        for(ENaturePermise e:eNaturePermises) {
            nature_permis.add(e.getName());
        }

        refreshNaturePermis(nature_permis);

        List<String> modele = new ArrayList<>();
        modele.add("-- Modèle véhicule -- *");
        eModeles = ModeleDao.getAll();
        for(EModele e:eModeles) {
            modele.add(e.getName());
        }

        refreshModeleVehicule(modele);

        List<String> marque = new ArrayList<>();
        marque.add("-- Type véhicule -- *");
        eMarques = MarqueDao.getAll();
        for(EMarque e:eMarques) {
            marque.add(e.getName());
        }

        refreshMarqueVehicule(marque);
    }

    /**
     * Loads every person for either role. Only the placeholder and the add entry differ, and any
     * type other than "L" is treated as bailleur. The person picked for the previous bien is dropped.
     */
    private void refreshPerson(String type){
        ePersonnes.clear();
        // Clearing the chosen id forces a new pick for the new role. The resulting list holds the
        // placeholder at 0, the add entry at 1 and persons from 2 on, e.g. two persons give four
        // entries.
        id_locataire = null;
        if(type.equals("L")){
            List<String> persone = new ArrayList<>();
            persone.add("-- Locataire -- *");
            persone.add("[ Ajouter Locataire ]");
            ePersonnes = PersonneDao.getAll();
            for(EPersonne e:ePersonnes) {
                persone.add(e.getName());
            }

            refreshPersonne(persone);
        } else {
            List<String> persone = new ArrayList<>();
            persone.add("-- Bailleur -- *");
            persone.add("[ Ajouter Bailleur ]");
            ePersonnes = PersonneDao.getAll();
            for(EPersonne e:ePersonnes) {
                persone.add(e.getName());
            }

            refreshPersonne(persone);
        }
    }

    /**
     * Each refresh method wraps its list in a new ArrayAdapter and replaces the spinner's adapter,
     * so the spinner shows exactly that list in order, placeholder first.
     */
    private void refreshQuartier(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_quartier_recensement.setAdapter(adp);
    }

    private void refreshNatureBien(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_nature_bien.setAdapter(adp);
    }

    private void refreshCommune(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_commune_recensement.setAdapter(adp);
    }

    private void refreshActes(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_actes.setAdapter(adp);
    }

    private void refreshNaturePermis(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_nature_permis.setAdapter(adp);
    }

    private void refreshTypeVehicule(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_type_vehicule.setAdapter(adp);
    }

    private void refreshModeleVehicule(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_modele_vehicule.setAdapter(adp);
    }

    /**
     * Sets the same spinner as refreshTypeVehicule, the type véhicule spinner, which loadLists
     * fills with marque names.
     */
    private void refreshMarqueVehicule(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_type_vehicule.setAdapter(adp);
    }

    private void refreshPersonne(List<String> list){
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        spinner_personne.setAdapter(adp);
    }

    /**
     * Handles the result of Activity_Add_Personne for request 12. Only RESULT_OK is used: the
     * returned id and TYPE rebuild the person list for that role, in the same layout refreshPerson
     * builds, and the new person is selected so the person listener can resolve it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                id_loc = data.getStringExtra("ID_LOCATAIRE");
                type_person = data.getStringExtra("TYPE");
                ePersonnes.clear();
                if(type_person.equals("L")){
                    List<String> persone = new ArrayList<>();
                    persone.add("-- Locataire -- *");
                    persone.add("[ Ajouter Locataire ]");

                    ePersonnes = PersonneDao.getAll();
                    // Position 0, the placeholder, stays selected when no person's local id
                    // matches. Example: persons P (id 4) and Q (id 9) with ID_LOCATAIRE "9" give
                    // placeholder, add entry, P, Q; Q is the fourth entry, so the position is 3.
                    int position_new_locataire = 0;
                    for(EPersonne e:ePersonnes) {
                        persone.add(e.getName());
                        // The match is on the local id, the id the person listener also uses for a
                        // person whose statut is not 1.
                        if(e.getId() == Integer.valueOf(id_loc)){
                            // position of the newly added person in the spinner list
                            position_new_locataire = persone.size() - 1;
                        }
                    }

                    refreshPersonne(persone);

                    spinner_personne.setSelection(position_new_locataire);
                } else {
                    // Any TYPE other than "L" rebuilds the bailleur list, as refreshPerson does.
                    List<String> persone = new ArrayList<>();
                    persone.add("-- Bailleur -- *");
                    persone.add("[ Ajouter Bailleur ]");
                    ePersonnes = PersonneDao.getAll();
                    int position_new_locataire = 0;
                    for(EPersonne e:ePersonnes) {
                        persone.add(e.getName());
                        if(e.getId() == Integer.valueOf(id_loc)){
                            // position of the newly added person in the spinner list
                            position_new_locataire = persone.size() - 1;
                        }
                    }

                    refreshPersonne(persone);

                    spinner_personne.setSelection(position_new_locataire);
                }
            }
        }
    }
}
