/*
 * Walks the user through a four-step form that records a new person, either a physical person or a
 * company, stores it through PersonneDao and hands it on. The current step is kept in FOCUS.
 * BtNextPhysique or BtNextMorale set type_person and move from step 0 to 1, BtCreate moves forward
 * and saves at step 3, and BtPreview moves back. Each move calls changeFocus for the four progress
 * circles and visibilityControl for the form section shown. Spinner listeners turn picked names
 * into id strings held in fields, and city and commune picks reload the dependent commune and
 * quarter lists. After a save the screen either opens Activity_Add_Recensement with the new id or
 * returns the id to its caller, as the NEW extra decides.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.abdeveloper.library.MultiSelectModel;
import com.fenlavan.inc.mrecettesipda055.Dao.CommuneSecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CountryDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ProfessionDao;
import com.fenlavan.inc.mrecettesipda055.Dao.QuartierGroupementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TitreDao;
import com.fenlavan.inc.mrecettesipda055.Dao.VilleTerritoireDao;
import com.fenlavan.inc.mrecettesipda055.Entites.ECommuneSecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.ECountry;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EProfession;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;
import com.fenlavan.inc.mrecettesipda055.Entites.ETitre;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsSynchronisation;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import customfonts.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

public class Activity_Add_Personne extends AppCompatActivity {

    private  final static String TAG = Activity_Add_Personne.class.getSimpleName();
    private EditText edit_nom,edit_nom_morale,edit_post,edit_prenom,edit_phone,edit_mobile,edit_mail_personne_physique,
            edit_phone_morale,edit_mobile_morale,edit_mail_personne__morale,edit_site_web,edit_site_web_morale,
            edit_sigle,edit_numero_impot,edit_numero_impot_morale,edit_rccm,edit_idnat,edit_avenue,edit_avenue_morale,
            edit_numero,edit_numero_morale,edit_numero_piece;
    private SearchableSpinner spinner_profession,spinner_titre,spinner_pays,spinner_pays_morale,spinner_ville_physique,
                        spinner_ville_morale,spinner_commune,spinner_commune_morale,spinner_quartier,spinner_quartier_morale,
                        spinner_genre,spinner_etat_physique,spinner_type_carte;
    private ImageView circle1,circle2,circle3,circle4;
    ImageView bt_back;
    private MyTextView_Roboto_Regular BtNextPhysique,BtNextMorale;
    private Button BtPreview,BtCreate;
    private LinearLayout portion_add_personne_physique,portion_add_personne_physique_other,portion_type_personne,
            portion_add_personne_morale,portion_add_personne_morale_other,portion_add_personne_adresse,portion_add_personne_adresse_morale;
    View view_bare;

    /**
     * Current step: 0 is the type choice, 1 the main identity section, 2 the "other" section and 3
     * the address section. BtCreate and BtPreview switch on it to decide where to go next, so it
     * must be updated together with every changeFocus and visibilityControl call.
     */
    int FOCUS=0;
    /**
     * type_person holds "Personne Physique" or "Personne Morale" once a Next button is pressed,
     * and null before. visibilityControl cases 1 to 3, changeFocus case 2 and both button handlers
     * call equals on it, so none of them may run before a type is chosen. TYPE starts as "" and is
     * overwritten by the "TYPE" extra when the Intent carries extras.
     */
    private String  type_person,TYPE="";

    List<EProfession>  eProfessions;
    List<ETitre> eTitres;
    List<ECountry> ePays_physique,ePays_morale;
    List<EVilleTerritoire> eVilles;
    List<ECommuneSecteur> eCommunes;
    List<EQuartierGroupement> eQuartiers;
    List<String> eGenre;
    List<String> eEtatPhysique;
    /**
     * Read from the "NEW" extra. When true, the saved person is sent on to
     * Activity_Add_Recensement; when false, it is returned to the caller through setResult.
     * Without extras it keeps the boolean default, false.
     */
    private boolean NEW;

    ArrayList<MultiSelectModel> multiProfessionSelect,multiTitreSelect,multiPaysSelect_physique,multiPaysSelect_morale,
            multiVilleSelect,multiCommuneSelect,multiQuartierSelect,multiGenreSelect,multiEtatPhysiqueSelect;

    ArrayList<Integer>  eIdProfessions,eIdTitre,eIdPays_physique,eIdPays_morale,eIdVille,eIdCommune,eIdQuartier,eIdGenre,eIdEtatPhysique;

    /**
     * Ids of the picked list items, kept as decimal strings and parsed with Integer.valueOf only
     * at save time; null means no real item has been picked yet. The _morale ids belong to the
     * company form and are filled by separate spinners, so the two forms never share an address.
     * genre, etat_physique and type_carte hold labels or codes, not ids.
     */
    String  id_profession,id_titre,id_pays,id_ville,id_commune,id_quartier,id_ville_morale,id_commune_morale,
            id_quartier_morale,id_pays_morale,genre,etat_physique,type_carte;

    String[] tab;

    /**
     * Entity built at step 3 and passed to PersonneDao.create. After a successful create, the save
     * path works on a copy read back from the database, held in a local variable of the same name.
     */
    EPersonne ePersonne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_personne);

        initialiseWidget();

        changeFocus(0);
        visibilityControl(0);
        actionFocus();

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null)
        {
            NEW = bundle.getBoolean("NEW");
            TYPE = bundle.getString("TYPE");

        }
    }

    /**
     * Attaches every click and selection listener. It must run after initialiseWidget so that
     * every view it touches is bound. Each spinner listener below ignores its placeholder entry,
     * so an id or label is written only when a real item is chosen.
     */
    private void actionFocus() {

        BtNextPhysique.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type_person is set before the step change because changeFocus and
                // visibilityControl branch on it above step 0. Both Next buttons run this same
                // sequence and differ only in the type string. That string later picks the form
                // sections, the required fields and the entity mapping.
                type_person="Personne Physique";
                changeFocus(1);
                visibilityControl(1);
                BtPreview.setVisibility(View.VISIBLE);
                BtCreate.setVisibility(View.VISIBLE);
                FOCUS=1;
            }
        });

        BtNextMorale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type_person="Personne Morale";
                changeFocus(1);
                visibilityControl(1);
                BtPreview.setVisibility(View.VISIBLE);
                BtCreate.setVisibility(View.VISIBLE);
                FOCUS=1;
            }
        });

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        BtCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no case for FOCUS 0. At step 0 BtCreate is invisible or gone, and only
                // a Next button makes it visible again, already at step 1.
                switch (FOCUS)

                {
                    case 1:

                        // verifierFields returns true when at least one field is empty, so b true
                        // keeps the user on step 1 with error marks on the blank fields. A
                        // physical person needs edit_nom, edit_numero_piece and edit_post; a
                        // company needs only edit_nom_morale. Example: a name of three spaces
                        // trims to "" and blocks the step.
                        boolean b= (type_person.equals("Personne Physique")) ? verifierFields(new EditText[]{edit_nom,edit_numero_piece,edit_post})
                                : verifierFields(new EditText[]{edit_nom_morale});

                        if (!b){

                            changeFocus(2);
                            visibilityControl(2);
                            BtPreview.setVisibility(View.VISIBLE);
                            FOCUS=2;
                        }
                        break;
                    case 2:

                        // Cette étape n'a pas de champ obligatoire
                        changeFocus(3);
                        visibilityControl(3);
                        BtPreview.setVisibility(View.VISIBLE);
                        FOCUS=3;

                        break;

                    case 3:

                        // The ids turned into numbers below, and genre, must each have been picked
                        // in their list; else the save is refused and the user told what to pick.
                        boolean physique = type_person.equals("Personne Physique");
                        if (physique ? (id_profession == null || id_titre == null || genre == null || id_pays == null
                                || id_ville == null || id_commune == null || id_quartier == null)
                                : (id_pays_morale == null || id_ville_morale == null || id_commune_morale == null || id_quartier_morale == null)) {
                            // The message names profession, function and gender only for a
                            // physical person. The break leaves the switch with FOCUS still 3, so
                            // the user can pick the missing items and press again without losing
                            // the form.
                            new SweetAlertDialog(Activity_Add_Personne.this, SweetAlertDialog.ERROR_TYPE).setTitleText("M Recette")
                                    .setContentText("Veuillez sélectionner " + (physique ? "la profession, la fonction, le genre, " : "")
                                            + "le pays, la ville, la commune et le quartier. Merci").show();
                            break;
                        }

                        // Both person types get the current date from UtilsDate and a statut of 0.
                        // The confirm handler of the success dialog reads the stored statut again
                        // before choosing which id to pass on.
                        ePersonne = new EPersonne();
                        String dat = UtilsDate.getDate();
                        ePersonne.setDate_update(dat);
                        ePersonne.setStatut(0);

                        if (type_person.equals("Personne Physique")){

                            // The "person" or "company" value set on each branch is what the
                            // post-save code tests to choose the synchronisation routine.
                            ePersonne.setPerson_type("person");
                            ePersonne.setName(edit_nom.getText().toString().trim());
                            ePersonne.setPostnom(edit_post.getText().toString().trim());
                            ePersonne.setPrenom(edit_prenom.getText().toString().trim());
                            ePersonne.setPhone(edit_phone.getText().toString().trim());
                            ePersonne.setMobile(edit_mobile.getText().toString().trim());
                            ePersonne.setEmail(edit_mail_personne_physique.getText().toString().trim());
                            ePersonne.setWebsite(edit_site_web.getText().toString().trim());
                            ePersonne.setImpot_number(edit_numero_impot.getText().toString().trim());
                            // These ids are Strings that only the spinner listeners fill in;
                            // the check above makes sure each was picked.
                            ePersonne.setProfession_id(Integer.valueOf(id_profession));
                            ePersonne.setTitle(Integer.valueOf(id_titre));
                            ePersonne.setCountry_id(Integer.valueOf(id_pays));
                            // Maps the shown label to a one-letter code: "Homme" gives "m", and
                            // every other value gives "f", which in this list can only be "Femme".
                            // The genre field itself is overwritten with the code.
                            genre = (genre.equals("Homme")) ? "m" : "f";
                            ePersonne.setSexe(genre);
                            ePersonne.setVille_id(Integer.valueOf(id_ville));
                            ePersonne.setCommune_id(Integer.valueOf(id_commune));
                            ePersonne.setQuartier_id(Integer.valueOf(id_quartier));
                            ePersonne.setStreet(edit_avenue.getText().toString().trim());
                            ePersonne.setNumber(edit_numero.getText().toString().trim());
                            // etat_physique keeps the label as shown ("Apte" or "Handicap").
                            // type_carte holds the short code set by its listener, for example
                            // "permis" for "Permis de conduire".
                            ePersonne.setPhysical_state(etat_physique);
                            ePersonne.setType_carte(type_carte);
                            ePersonne.setNumero_carte(edit_numero_piece.getText().toString().trim());

                        }
                        else{

                            ePersonne.setPerson_type("company");
                            ePersonne.setName(edit_nom_morale.getText().toString().trim());
                            // A company gets an empty postnom. Sigle, RCCM and id_nat are filled
                            // only on this branch, and profession, title, sexe, physical state and
                            // identity document only on the physical branch.
                            ePersonne.setPostnom("");
                            ePersonne.setSigle(edit_sigle.getText().toString().trim());
                            ePersonne.setPhone(edit_phone_morale.getText().toString().trim());
                            ePersonne.setMobile(edit_mobile_morale.getText().toString().trim());
                            ePersonne.setEmail(edit_mail_personne__morale.getText().toString().trim());
                            ePersonne.setWebsite(edit_site_web_morale.getText().toString().trim());
                            ePersonne.setImpot_number(edit_numero_impot_morale.getText().toString().trim());
                            ePersonne.setRccm(edit_rccm.getText().toString().trim());
                            ePersonne.setId_nat(edit_idnat.getText().toString().trim());
                            ePersonne.setCountry_id(Integer.valueOf(id_pays_morale));
                            ePersonne.setVille_id(Integer.valueOf(id_ville_morale));
                            ePersonne.setCommune_id(Integer.valueOf(id_commune_morale));
                            ePersonne.setQuartier_id(Integer.valueOf(id_quartier_morale));
                            ePersonne.setStreet(edit_avenue_morale.getText().toString().trim());
                            ePersonne.setNumber(edit_numero_morale.getText().toString().trim());
                        }

                        // create reports success as a boolean. On false, the failure dialog at the
                        // end of this case is shown, and confirming it leaves the screen through
                        // onBackPressed.
                        boolean ok = PersonneDao.create(ePersonne);

                        if (ok){

                            // The new row is taken to be the one with the largest id returned by
                            // max(). It is read back, its id_native is set to that same local id,
                            // and it is written again with update.
                            long id = PersonneDao.max();
                            EPersonne ePersonne =  PersonneDao.getId(id);
                            // The long id becomes an Integer through its decimal string. An id
                            // beyond int range would make Integer.valueOf throw
                            // NumberFormatException instead of saving.
                            ePersonne.setId_native(Integer.valueOf(""+id));
                            boolean ok2 = PersonneDao.update(ePersonne);
                            if (ok2){

                                // The reloaded entity's person_type picks the upload routine,
                                // loadPersonnePhysique for "person" and loadPersonneMorale
                                // otherwise. Both get this activity as their context. The success
                                // dialog is built after the call returns.
                                if (ePersonne.getPerson_type().equals("person")){

                                    UtilsSynchronisation.loadPersonnePhysique(Activity_Add_Personne.this,ePersonne);
                                }
                                else{

                                    UtilsSynchronisation.loadPersonneMorale(Activity_Add_Personne.this,ePersonne);
                                }

                                final SweetAlertDialog alertDialog ;

                                alertDialog = new SweetAlertDialog(Activity_Add_Personne.this, SweetAlertDialog.SUCCESS_TYPE);
                                alertDialog.setTitleText("M Recette");
                                alertDialog.setContentText("Cette personne a été ajouté avec succès. Merci");
                                alertDialog.setConfirmText("OK");
                                // Navigation waits for the user to confirm. Until then the
                                // activity stays open with the dialog on top, and nothing has been
                                // passed on yet.
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        alertDialog.dismiss();

                                        if (NEW)
                                        {
                                            // max() is queried again when the dialog is confirmed.
                                            // The id is passed as an int under
                                            // Constant.ID_PERSONNE: the server's id once the
                                            // taxpayer is sent, the local id before.
                                            long idp= PersonneDao.max();
                                            // saved is read from the database at confirm time, so
                                            // any statut stored after the save is seen here, not
                                            // the 0 set when the entity was built.
                                            EPersonne saved = PersonneDao.getId(idp);
                                            Intent intent = new Intent(Activity_Add_Personne.this,Activity_Add_Recensement.class);
                                            intent.putExtra(Constant.ID_PERSONNE,(saved.getStatut() == 1) ? saved.getId_native() : (int)idp);
                                            startActivity(intent);
                                            finish();
                                        }
                                        else{

                                            Intent in = new Intent();
                                            long idp= PersonneDao.max();
                                            // Any TYPE other than "L", including the "" default,
                                            // is returned as "B". ID_LOCATAIRE carries the local
                                            // id from a fresh max() query as a string, unlike the
                                            // int extra used in the NEW branch.
                                            if (TYPE.equals("L"))
                                                in.putExtra("TYPE","L");
                                            else
                                                in.putExtra("TYPE","B");

                                            in.putExtra("ID_LOCATAIRE",""+idp);
                                            // The caller receives RESULT_OK with this Intent in
                                            // its result handler once finish returns control to
                                            // it.
                                            setResult(RESULT_OK,in);
                                            finish();
                                        }
                                    }
                                });
                                alertDialog.show();


                            }else{

                                final SweetAlertDialog alertDialog ;

                                // The update-failure dialog behaves like the create-failure one:
                                // confirming it dismisses it and leaves through onBackPressed.
                                alertDialog = new SweetAlertDialog(Activity_Add_Personne.this, SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setTitleText("M Recette");
                                alertDialog.setContentText("Désolé ! Cette personne n'a pas été ajouté. Merci");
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
                        else{

                            final SweetAlertDialog alertDialog ;

                            alertDialog = new SweetAlertDialog(Activity_Add_Personne.this, SweetAlertDialog.ERROR_TYPE);
                            alertDialog.setTitleText("M Recette");
                            alertDialog.setContentText("Désolé ! Cette personne n'a pas été ajouté. Merci");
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
                        break;
                }
            }
        });

        // Moves one step back from FOCUS. Going from step 1 to 0 hides both buttons with GONE, so
        // the type choice fills the screen again. type_person keeps its old value until a Next
        // button is pressed.
        BtPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (FOCUS){
                    case 1:
                        changeFocus(0);
                        visibilityControl(0);
                        BtPreview.setVisibility(View.GONE);
                        BtCreate.setVisibility(View.GONE);
                        FOCUS=0;

                        break;

                    case 2:

                        // Both branches return to step 1 in the same way; visibilityControl(1)
                        // itself picks the physical or company section from type_person.
                        if (type_person.equals("Personne Physique")){

                            changeFocus(1);
                            visibilityControl(1);
                            BtPreview.setVisibility(View.VISIBLE);
                            FOCUS=1;

                        }
                        else {

                            changeFocus(1);
                            visibilityControl(1);
                            BtPreview.setVisibility(View.VISIBLE);
                            FOCUS=1;

                        }
                        break;
                    case 3:
                        changeFocus(2);
                        visibilityControl(2);
                        BtPreview.setVisibility(View.VISIBLE);
                        FOCUS=2;
                        break;
                }
            }
        });

        spinner_profession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The id is found by looking the shown name up again with ProfessionDao.get, so
                // the match is by name, not by list position. If the lookup returns null, the
                // previous id_profession is kept.
                String s =spinner_profession.getSelectedItem().toString();
                if (!s.equals("-- Profession -- *")){

                    EProfession eProfession =  ProfessionDao.get(s);
                    if (eProfession!=null)
                        id_profession = ""+eProfession.getId_native();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_titre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Uses the same name lookup as the profession list, through TitreDao, and writes
                // id_titre.
                String s = spinner_titre.getSelectedItem().toString();
                if (!s.equals("-- Fonction -- *")){

                    ETitre eTitre = TitreDao.get(s);
                    if (eTitre!=null)
                        id_titre = ""+eTitre.getId_native();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_ville_physique.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Picking a city rebuilds the commune list for that city and cuts the quarter list
                // down to its placeholder. id_commune and id_quartier are cleared until new items
                // are picked.
                String s =spinner_ville_physique.getSelectedItem().toString();
                if (!s.equals("-- Ville -- *")){

                    EVilleTerritoire eVilleTerritoire =  VilleTerritoireDao.get(s);
                    if (eVilleTerritoire!=null){

                        // Clearing id_commune and id_quartier forces a new commune and quarter
                        // pick before the step 3 check can pass. Without it, a commune chosen
                        // under the previous city would still be saved.
                        id_ville = ""+eVilleTerritoire.getId_native();
                        id_commune = null;
                        id_quartier = null;

                        List<String> lst = new ArrayList<>();
                        lst.add("-- Commune -- *");
                        // getAllByVille receives the city id string just stored. Its names follow
                        // the placeholder, so position 0 can still be ignored by the commune
                        // listener.
                        lst.addAll(CommuneSecteurDao.getAllByVille(id_ville));
                        refreshCommune(lst);

                        List<String> lst_quartier = new ArrayList<>();
                        lst_quartier.add("-- Quartier -- *");
                        refreshQuartier(lst_quartier);

                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_ville_morale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Mirrors the physical city listener for the company form. It resets
                // id_commune_morale and id_quartier_morale and rebuilds only the company commune
                // and quarter spinners.
                String s =spinner_ville_morale.getSelectedItem().toString();
                if (!s.equals("-- Ville -- *")){

                    EVilleTerritoire eVilleTerritoire =  VilleTerritoireDao.get(s);
                    if (eVilleTerritoire!=null){

                        id_ville_morale = ""+eVilleTerritoire.getId_native();
                        id_commune_morale = null;
                        id_quartier_morale = null;

                        List<String> lst = new ArrayList<>();
                        lst.add("-- Commune -- *");
                        lst.addAll(CommuneSecteurDao.getAllByVille(id_ville_morale));
                        refreshCommuneMorale(lst);

                        List<String> lst_quartier = new ArrayList<>();
                        lst_quartier.add("-- Quartier -- *");
                        refreshQuartierMorale(lst_quartier);

                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_etat_physique.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the label itself, not an id. A later return to the placeholder leaves the
                // last real value in place.
                String s =spinner_etat_physique.getSelectedItem().toString();
                if (!s.equals("-- Etat physique -- *")){

                    etat_physique = s;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_pays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The country id comes from ECountry.getId() and is saved as country_id for a
                // physical person.
                String s = spinner_pays.getSelectedItem().toString();
                if (!s.equals("-- Pays -- *")){

                    ECountry eCountry = CountryDao.get(s);
                    if (eCountry!=null)
                        id_pays = ""+eCountry.getId();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_pays_morale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same lookup as the physical country list, writing id_pays_morale for the company
                // form.
                String s = spinner_pays_morale.getSelectedItem().toString();
                if (!s.equals("-- Pays -- *")){

                    ECountry eCountry = CountryDao.get(s);
                    if (eCountry!=null)
                        id_pays_morale = ""+eCountry.getId();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_commune.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A commune choice fills the quarter list with that commune's quarters,
                // placeholder first, and clears id_quartier until one is picked.
                String s =spinner_commune.getSelectedItem().toString();
                if (!s.equals("-- Commune -- *")){

                    ECommuneSecteur c =  CommuneSecteurDao.get(s);
                    if (c!=null){

                        id_commune = ""+c.getId_native();
                        id_quartier = null;

                        List<String> lst_quartier = new ArrayList<>();
                        lst_quartier.add("-- Quartier -- *");

                        // getAllForCommune receives the commune id string stored just above, and
                        // its quarter names follow the placeholder.
                        lst_quartier.addAll(QuartierGroupementDao.getAllForCommune(id_commune));
                        refreshQuartier(lst_quartier);

                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_commune_morale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Company counterpart of the commune listener: it writes id_commune_morale, clears
                // id_quartier_morale and refills spinner_quartier_morale.
                String s =spinner_commune_morale.getSelectedItem().toString();
                if (!s.equals("-- Commune -- *")){

                    ECommuneSecteur c =  CommuneSecteurDao.get(s);
                    if (c!=null){

                        id_commune_morale = ""+c.getId_native();
                        id_quartier_morale = null;

                        List<String> lst_quartier = new ArrayList<>();
                        lst_quartier.add("-- Quartier -- *");

                        lst_quartier.addAll(QuartierGroupementDao.getAllForCommune(id_commune_morale));
                        refreshQuartierMorale(lst_quartier);

                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_quartier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // This is the last link of the chain. The quarter list gets real entries only
                // after a commune pick, so id_quartier can be set only once id_commune is.
                String q = spinner_quartier.getSelectedItem().toString();
                if (!q.equals("-- Quartier -- *")){

                    EQuartierGroupement eQuartierGroupement =  QuartierGroupementDao.get(q);
                    if (eQuartierGroupement!=null)
                        id_quartier = ""+eQuartierGroupement.getId_native();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_quartier_morale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Company counterpart of the quarter listener, writing id_quartier_morale from a
                // QuartierGroupementDao name lookup.
                String q = spinner_quartier_morale.getSelectedItem().toString();
                if (!q.equals("-- Quartier -- *")){

                    EQuartierGroupement eQuartierGroupement =  QuartierGroupementDao.get(q);
                    if (eQuartierGroupement!=null)
                        id_quartier_morale = ""+eQuartierGroupement.getId_native();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_genre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Keeps "Homme" or "Femme" as shown; the save step turns it into "m" or "f".
                String g = spinner_genre.getSelectedItem().toString();
                if (!g.equals("-- Genre -- *"))
                    genre = g;

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_type_carte.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps each shown label to the code saved as type_carte: "Passport" to "passport",
                // "Permis de conduire" to "permis" and "Carte d'électeur" to "electeur". These
                // labels must match the strings built in loadLists exactly, or no code is set.
                String g = spinner_type_carte.getSelectedItem().toString();
                if (!g.equals("-- Type Pièce -- *")){

                    if (g.equals("Passport"))
                        type_carte = "passport";
                    else if(g.equals("Permis de conduire"))
                        type_carte = "permis";
                    else if (g.equals("Carte d'électeur"))
                        type_carte ="electeur";
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the one form section for the given step and type and hides the others. Step 0 shows
     * only the type choice and hides view_bare. Steps 1 to 3 show view_bare and, depending on
     * type_person, the main, "other" or address section of the physical or company form. A pos
     * outside 0 to 3 changes nothing.
     */
    private void visibilityControl(int pos) {

        switch (pos){

            case 0:

                portion_type_personne.setVisibility(View.VISIBLE);
                portion_add_personne_physique.setVisibility(View.GONE);
                portion_add_personne_physique_other.setVisibility(View.GONE);
                portion_add_personne_morale.setVisibility(View.GONE);
                portion_add_personne_morale_other.setVisibility(View.GONE);
                portion_add_personne_adresse.setVisibility(View.GONE);
                portion_add_personne_adresse_morale.setVisibility(View.GONE);
                view_bare.setVisibility(View.GONE);
                break;

            case 1:

                portion_type_personne.setVisibility(View.GONE);
                view_bare.setVisibility(View.VISIBLE);

                if (type_person.equals("Personne Physique")){

                    portion_add_personne_physique.setVisibility(View.VISIBLE);
                    portion_add_personne_physique_other.setVisibility(View.GONE);
                    portion_add_personne_morale.setVisibility(View.GONE);
                    portion_add_personne_morale_other.setVisibility(View.GONE);
                    portion_add_personne_adresse.setVisibility(View.GONE);
                    portion_add_personne_adresse_morale.setVisibility(View.GONE);
                }
                else {

                    portion_add_personne_physique.setVisibility(View.GONE);
                    portion_add_personne_physique_other.setVisibility(View.GONE);
                    portion_add_personne_morale.setVisibility(View.VISIBLE);
                    portion_add_personne_morale_other.setVisibility(View.GONE);
                    portion_add_personne_adresse.setVisibility(View.GONE);
                    portion_add_personne_adresse_morale.setVisibility(View.GONE);
                }

                break;

            case 2:

                portion_type_personne.setVisibility(View.GONE);
                view_bare.setVisibility(View.VISIBLE);

                if (type_person.equals("Personne Physique")){

                    portion_add_personne_physique.setVisibility(View.GONE);
                    portion_add_personne_physique_other.setVisibility(View.VISIBLE);
                    portion_add_personne_morale.setVisibility(View.GONE);
                    portion_add_personne_morale_other.setVisibility(View.GONE);
                    portion_add_personne_adresse.setVisibility(View.GONE);
                    portion_add_personne_adresse_morale.setVisibility(View.GONE);

                }
                else {

                    portion_add_personne_physique.setVisibility(View.GONE);
                    portion_add_personne_physique_other.setVisibility(View.GONE);
                    portion_add_personne_morale.setVisibility(View.GONE);
                    portion_add_personne_morale_other.setVisibility(View.VISIBLE);
                    portion_add_personne_adresse.setVisibility(View.GONE);
                    portion_add_personne_adresse_morale.setVisibility(View.GONE);
                }

                break;

            case 3:

                portion_type_personne.setVisibility(View.GONE);
                view_bare.setVisibility(View.VISIBLE);

                if (type_person.equals("Personne Physique")){

                    portion_type_personne.setVisibility(View.GONE);
                    portion_add_personne_physique.setVisibility(View.GONE);
                    portion_add_personne_physique_other.setVisibility(View.GONE);
                    portion_add_personne_morale.setVisibility(View.GONE);
                    portion_add_personne_morale_other.setVisibility(View.GONE);
                    portion_add_personne_adresse.setVisibility(View.VISIBLE);
                    portion_add_personne_adresse_morale.setVisibility(View.GONE);
                }
                else {

                    portion_add_personne_physique.setVisibility(View.GONE);
                    portion_add_personne_physique_other.setVisibility(View.GONE);
                    portion_add_personne_morale.setVisibility(View.GONE);
                    portion_add_personne_morale_other.setVisibility(View.GONE);
                    portion_add_personne_adresse.setVisibility(View.GONE);
                    portion_add_personne_adresse_morale.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Marks the circle for the step with circlebarre_focus and resets the others to circlebarre:
     * step 0 lights circle1, 1 lights circle2, 2 lights circle3 and 3 lights circle4. Values
     * without a case leave the circles as they are.
     */
    private void changeFocus(int pos) {

        switch (pos){

            case 0:

                circle1.setBackground(getResources().getDrawable(R.drawable.circlebarre_focus));
                circle2.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle3.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle4.setBackground(getResources().getDrawable(R.drawable.circlebarre));

                break;
            case 1:

                circle2.setBackground(getResources().getDrawable(R.drawable.circlebarre_focus));
                circle1.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle3.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle4.setBackground(getResources().getDrawable(R.drawable.circlebarre));

                break;
            case 2:

                if (type_person.equals("Personne Physique")){
                    
                    circle3.setBackground(getResources().getDrawable(R.drawable.circlebarre_focus));
                    circle1.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                    circle2.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                    circle4.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                }
                else 
                {

                    circle3.setBackground(getResources().getDrawable(R.drawable.circlebarre_focus));
                    circle1.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                    circle2.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                    circle4.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                }
                break;
            case 3:

                circle1.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle2.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle3.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle4.setBackground(getResources().getDrawable(R.drawable.circlebarre_focus));
                break;

            case 4:

                circle4.setBackground(getResources().getDrawable(R.drawable.circlebarre_focus));
                circle1.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle2.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                circle3.setBackground(getResources().getDrawable(R.drawable.circlebarre));
                break;
        }

    }

    private void initialise() {

        FOCUS=0;
        BtPreview.setVisibility(View.GONE);

    }

    private void initialiseFields(Object[]objects) {

        for (Object o:objects){
            
            if (o instanceof EditText)
                ((EditText)o).setText("");
            else if (o instanceof TextView)
                ((TextView)o).setText("");
            
        }
    }

    /**
     * Returns true when any EditText in the array is empty after trimming, and false when all have
     * text. It checks every field instead of stopping at the first blank, so each empty one gets
     * its own setError mark. Entries that are not EditText are skipped, and an empty array returns
     * false.
     */
    private boolean verifierFields(Object[] objects) {

        boolean b= false;

        for (Object o:objects){

            if (o instanceof EditText){

                String n = ((EditText)o).getText().toString().trim();
                
                if (n.isEmpty()){

                    ((EditText) o).setError("Cet champ est obligatoire");
                    b= true;
                }
            }
        }
        
        return b;
    }

    /**
     * Binds every view from R.layout.add_personne. The listeners and adapters attached later need
     * these fields non-null, so this must run right after setContentView. It ends by filling the
     * spinners through initialiseLists.
     */
    public void initialiseWidget() {

        circle1 = findViewById(R.id.circle1);
        circle2 = findViewById(R.id.circle2);
        circle3 = findViewById(R.id.circle3);
        circle4 = findViewById(R.id.circle4);
        bt_back = findViewById(R.id.bt_back);

        portion_add_personne_physique = findViewById(R.id.portion_add_personne_physique);
        portion_add_personne_physique_other = findViewById(R.id.portion_add_personne_physique_other);
        portion_type_personne = findViewById(R.id.portion_type_personne);
        portion_add_personne_morale = findViewById(R.id.portion_add_personne_morale);
        portion_add_personne_morale_other = findViewById(R.id.portion_add_personne_morale_other);
        portion_add_personne_adresse = findViewById(R.id.portion_add_personne_adresse);
        portion_add_personne_adresse_morale = findViewById(R.id.portion_add_personne_adresse_morale);
        view_bare = findViewById(R.id.view_bare);

        edit_nom = findViewById(R.id.edit_nom);
        edit_post = findViewById(R.id.edit_post);
        edit_prenom = findViewById(R.id.edit_prenom);
        edit_nom_morale = findViewById(R.id.edit_nom_morale);
        edit_phone = findViewById(R.id.edit_phone);
        edit_phone_morale = findViewById(R.id.edit_phone_morale);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_mobile_morale = findViewById(R.id.edit_mobile_morale);
        edit_mail_personne_physique = findViewById(R.id.edit_mail_personne_physique);
        edit_mail_personne__morale = findViewById(R.id.edit_mail_personne_morale);
        edit_site_web = findViewById(R.id.edit_site_web);
        edit_site_web_morale = findViewById(R.id.edit_site_web_morale);
        edit_sigle = findViewById(R.id.edit_sigle);
        edit_numero_impot = findViewById(R.id.edit_numero_impot);
        edit_numero_impot_morale = findViewById(R.id.edit_numero_impot_morale);
        edit_rccm = findViewById(R.id.edit_rccm);
        edit_idnat = findViewById(R.id.edit_idnat);
        edit_numero = findViewById(R.id.edit_numero);
        edit_numero_morale = findViewById(R.id.edit_numero_morale);
        edit_avenue = findViewById(R.id.edit_avenue);
        edit_avenue_morale = findViewById(R.id.edit_avenue_morale);
        edit_numero_piece = findViewById(R.id.edit_numero_piece);

        BtNextPhysique = findViewById(R.id.BtNextPhysique);
        BtNextMorale = findViewById(R.id.BtNextMorale);

        spinner_profession = findViewById(R.id.spinner_profession);
        spinner_titre = findViewById(R.id.spinner_titre);
        spinner_pays = findViewById(R.id.spinner_pays);
        spinner_pays_morale = findViewById(R.id.spinner_pays_morale);
        spinner_genre = findViewById(R.id.spinner_genre);
        spinner_ville_physique = findViewById(R.id.spinner_ville_physique);
        spinner_ville_morale = findViewById(R.id.spinner_ville_morale);
        spinner_commune = findViewById(R.id.spinner_commune);
        spinner_commune_morale = findViewById(R.id.spinner_commune_morale);
        spinner_quartier = findViewById(R.id.spinner_quartier);
        spinner_quartier_morale = findViewById(R.id.spinner_quartier_morale);
        spinner_etat_physique = findViewById(R.id.spinner_etat_physique);
        spinner_type_carte = findViewById(R.id.spinner_type_carte);

        // BtCreate is bound to the BtSave view. Both navigation buttons start INVISIBLE, which
        // keeps their space, until a Next button makes them visible. BtCreate is labelled
        // "continuer" for every step, including the one that saves.
        BtCreate = findViewById(R.id.BtSave);
        BtPreview = findViewById(R.id.BtPreview);
        BtPreview.setVisibility(View.INVISIBLE);
        BtCreate.setVisibility(View.INVISIBLE);
        BtCreate.setText("continuer");

        initialiseLists();

    }

    /**
     * Creates the backing lists and then fills the spinners through loadLists, which replaces
     * eVilles, ePays_morale, ePays_physique, eTitres and eProfessions with the DAO results.
     */
    private void initialiseLists() {

        eIdProfessions = new ArrayList<>();
        eIdTitre = new ArrayList<>();
        eIdPays_physique = new ArrayList<>();
        eIdPays_morale = new ArrayList<>();
        eIdVille = new ArrayList<>();
        eIdCommune = new ArrayList<>();
        eIdQuartier = new ArrayList<>();
        eIdGenre = new ArrayList<>();
        eIdEtatPhysique = new ArrayList<>();
        eProfessions = new ArrayList<>();
        eTitres     = new ArrayList<>();
        ePays_physique     = new ArrayList<>();
        ePays_morale     = new ArrayList<>();
        eVilles     = new ArrayList<>();
        eCommunes     = new ArrayList<>();
        eQuartiers     = new ArrayList<>();
        eGenre    = new ArrayList<>();
        eEtatPhysique    = new ArrayList<>();

        multiProfessionSelect = new ArrayList<>();
        multiTitreSelect = new ArrayList<>();
        multiPaysSelect_physique = new ArrayList<>();
        multiPaysSelect_morale = new ArrayList<>();
        multiVilleSelect = new ArrayList<>();
        multiCommuneSelect  = new ArrayList<>();
        multiQuartierSelect = new ArrayList<>();
        multiGenreSelect    = new ArrayList<>();
        multiEtatPhysiqueSelect   = new ArrayList<>();

        multiProfessionSelect.clear();
        multiTitreSelect.clear();
        multiPaysSelect_physique.clear();
        multiPaysSelect_morale.clear();
        multiVilleSelect.clear();
        multiCommuneSelect.clear();
        multiQuartierSelect.clear();
        multiGenreSelect.clear();
        multiEtatPhysiqueSelect.clear();

        eProfessions.clear();
        eTitres.clear();
        ePays_physique.clear();
        ePays_morale.clear();
        eVilles.clear();
        eCommunes.clear();
        eQuartiers.clear();
        eEtatPhysique.clear();

        loadLists();

    }

    /**
     * Every spinner list starts with a placeholder ending in " *" that the listeners compare
     * against, so the placeholder strings here and in the listeners must stay identical. Country,
     * title, profession and city names come from the DAOs; gender, physical state and document
     * type are fixed lists.
     */
    private void loadLists() {

        // Ville physique
        List<String> villes = new ArrayList<>();
        villes.add("-- Ville -- *");

        eVilles = VilleTerritoireDao.getAll();
        for (EVilleTerritoire e:eVilles){

            villes.add(e.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, villes);
        spinner_ville_physique.setAdapter(adapter);

        // Ville morale
        ArrayAdapter<String> adapter_morale = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, villes);
        spinner_ville_morale.setAdapter(adapter_morale);

        // Commune
        List<String> commune = new ArrayList<>();
        commune.add("-- Commune -- *");
        // Commune and quarter spinners start with only their placeholder. The same one-item list
        // backs both the physical and the company spinner until a city or commune pick installs a
        // new list.
        refreshCommune(commune);
        refreshCommuneMorale(commune);

        // Quartiers
        List<String> quartiers = new ArrayList<>();
        quartiers.add("-- Quartier -- *");
        refreshQuartier(quartiers);
        refreshQuartierMorale(quartiers);

        // Pays
        List<String> countrys = new ArrayList<>();
        countrys.add("-- Pays -- *");

        // CountryDao.getAll is called once for each form, so each country spinner has its own name
        // list.
        ePays_morale = CountryDao.getAll();
        for (ECountry e:ePays_morale){

            countrys.add(e.getName());
        }

        ArrayAdapter<String> adapter_pays = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, countrys);
        spinner_pays_morale.setAdapter(adapter_pays);

        // Physique
        List<String> countrys_phyisique = new ArrayList<>();
        countrys_phyisique.add("-- Pays -- *");

        ePays_physique = CountryDao.getAll();
        for (ECountry e:ePays_physique){

            countrys_phyisique.add(e.getName());
        }

        ArrayAdapter<String> adapter_pays_physique = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, countrys_phyisique);
        spinner_pays.setAdapter(adapter_pays_physique);

        // Titre
        List<String> titres = new ArrayList<>();
        titres.add("-- Fonction -- *");

        eTitres = TitreDao.getAll();
        for (ETitre e:eTitres){

            titres.add(e.getName());
        }

        ArrayAdapter<String> adapter_titre = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, titres);
        spinner_titre.setAdapter(adapter_titre);

        // Profession
        List<String> professions = new ArrayList<>();
        professions.add("-- Profession -- *");

        eProfessions = ProfessionDao.getAll();
        for (EProfession e:eProfessions){

            professions.add(e.getName());
        }

        ArrayAdapter<String> adapter_profession = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, professions);
        spinner_profession.setAdapter(adapter_profession);

        // Genre
        List<String> sexe = new ArrayList<>();
        sexe.add("-- Genre -- *");
        sexe.add("Homme");
        sexe.add("Femme");

        ArrayAdapter<String> adapter_sexe = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, sexe);
        spinner_genre.setAdapter(adapter_sexe);

        // Etat physique
        List<String> etat_physique = new ArrayList<>();
        etat_physique.add("-- Etat physique -- *");
        etat_physique.add("Apte");
        etat_physique.add("Handicap");

        ArrayAdapter<String> adapter_etat_physique = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, etat_physique);
        spinner_etat_physique.setAdapter(adapter_etat_physique);

        List<String> type_carte = new ArrayList<>();
        type_carte.add("-- Type Pièce -- *");
        type_carte.add("Passport");
        type_carte.add("Permis de conduire");
        type_carte.add("Carte d'électeur");

        ArrayAdapter<String> adapter_type_carte = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, type_carte);
        spinner_type_carte.setAdapter(adapter_type_carte);

        // Sélection par défaut
        spinner_pays_morale.setSelection(59);
        spinner_pays.setSelection(59);
    }

    /**
     * Builds a new ArrayAdapter over the given list and installs it on spinner_quartier. Callers
     * put the placeholder first so the listener can ignore it.
     */
    private void refreshQuartier(List<String> list) {

        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,list);
        spinner_quartier.setAdapter(adp);

    }

    /**
     * Same as refreshQuartier, for spinner_quartier_morale.
     */
    private void refreshQuartierMorale(List<String> list) {

        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,list);
        spinner_quartier_morale.setAdapter(adp);

    }

    /**
     * Installs a new commune adapter on spinner_commune. It is called at load time with only the
     * placeholder and after each physical city pick.
     */
    private void refreshCommune(List<String> list) {

        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,list);
        spinner_commune.setAdapter(adp);

    }

    /**
     * Company counterpart of refreshCommune, called at load time and after each company city pick.
     */
    private void refreshCommuneMorale(List<String> list) {

        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,list);
        spinner_commune_morale.setAdapter(adp);

    }

}
