/*
 * onCreate builds the form in a fixed order: layout, title, widgets with both spinner lists,
 * listeners, then the detail fragment in ConteneurBase. BtSave runs saveTaxe, which checks the
 * form, derives a free taxation name from the LAST_TAXE_ID counter, prices it through UtilCalcul,
 * stores the ETaxation and then its EDetailTaxation, and pushes the detail to the fragment's
 * adapter. Subclasses change only the three protected fields, and they must do it in their
 * constructors because onCreate reads them.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.DetailTaxationDao;
import com.fenlavan.inc.mrecettesipda055.Dao.FaitDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.EFait;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Detail_Taxe;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.ETypeMessage;
import com.fenlavan.inc.mrecettesipda055.Utils.GenerateTaxe;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilCalcul;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsToast;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Records one bridge toll: an acte, the vehicle's plate and destination and the quantity give one
 * ETaxation (statut 0) and its EDetailTaxation. Frag_Detail_Taxe below the form lists the tickets
 * of type_taxe. Activity_Add_Taxe_Route and Activity_Add_Other_Taxe reuse this screen with their
 * own title and type_taxe; the other tax asks for a stored redevable instead of plate and
 * destination.
 */
public class Activity_Add_Taxe_Pont extends AppCompatActivity {

    /**
     * Handed to Frag_Detail_Taxe and written on every saved detail, so the list and the stored
     * rows share one type.
     */
    protected String type_taxe = "pont";
    /**
     * String resource id given to setTitle in onCreate.
     */
    protected int titre = R.string.bt_peage_pont;
    /** True when the taxpayer is picked in place of plate and destination. */
    protected boolean redevable = false;

    private SearchableSpinner spinner_actes, spinner_redevable;
    private EditText edit_matricule, edit_destination, edit_quantite;
    private LinearLayout portion_taxe_vehicule, portion_taxe_redevable;
    private Button BtSave;

    /**
     * Filled by loadLists in spinner order; spinner position p, placeholder excluded, is
     * eActes.get(p - 1).
     */
    List<EActe> eActes;
    /**
     * Same order as spinner_redevable after its placeholder, so position p maps to
     * ePersonnes.get(p - 1).
     */
    List<EPersonne> ePersonnes;
    /** Null until an acte is chosen in spinner_actes. */
    private EActe acte = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_taxe);
        // titre is read here, which is why subclass constructors must set it rather than any later
        // callback.
        setTitle(titre);
        // initialiseWidget must come first: actionFocus attaches listeners to the views it looks
        // up.
        initialiseWidget();
        actionFocus();

        // replace leaves this single Frag_Detail_Taxe in the container, and saveTaxe later finds
        // it by the same container id.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ConteneurBase, Frag_Detail_Taxe.newInstance(type_taxe))
                .commit();
    }

    private void actionFocus() {

        // Keeps acte in step with the spinner; picking the placeholder again resets it to null, so
        // saveTaxe refuses to save.
        spinner_actes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder.
                acte = position > 0 ? eActes.get(position - 1) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTaxe();
            }
        });
    }

    /**
     * Checks the form, then writes the taxation and its detail and moves LAST_TAXE_ID on.
     */
    private void saveTaxe() {
        // Checked first, so no counter lookup or field checks happen without an acte.
        if (acte == null) {
            UtilsToast.showToast(this, "Veuillez sélectionner un acte", ETypeMessage.ERROR);
            return;
        }
        // Without a stored counter no name can be derived, so nothing is written.
        String last_id = Preferences.get("LAST_TAXE_ID");
        if (last_id == null) {
            UtilsToast.showToast(this, "Pour taxer, vous devez mettre l'application à jour. Veuillez cliquer sur 'actualiser' dans la barre de menu. Merci", ETypeMessage.ERROR);
            return;
        }

        boolean vide;
        // The spinner check does not return early, so an empty quantity and a missing redevable
        // are both flagged in one press.
        if (redevable) {
            vide = verifierFields(edit_quantite);
            if (spinner_redevable.getSelectedItemPosition() <= 0) {
                UtilsToast.showToast(this, "Veuillez sélectionner un redevable", ETypeMessage.ERROR);
                vide = true;
            }
        } else {
            // One call checks all three, so every empty field gets its error, not just the first.
            vide = verifierFields(edit_matricule, edit_destination, edit_quantite);
        }
        if (vide) {
            return;
        }

        // In redevable mode these two views are hidden and stay empty, yet their text is still
        // read and passed to getMontant.
        String matricule = edit_matricule.getText().toString().trim();
        String destination = edit_destination.getText().toString().trim();
        String quantite = edit_quantite.getText().toString().trim();
        // TAUX converts the amount for the second figure: total_amount_cdf and the Fc part of the
        // toast are both montant * taux.
        double taux = Double.valueOf(Preferences.get("TAUX"));

        // LAST_TAXE_ID is USER_ID followed by the five-digit counter of the last name. The refresh
        // may set it back behind the taxations stored here, so the counter also goes past theirs.
        int compteur = Integer.valueOf(last_id.substring(Math.max(0, last_id.length() - 5))) + 1;
        // Example: a last_id ending in "00017" gives compteur 18; a last_id shorter than five
        // characters is parsed whole.
        String name = GenerateTaxe.getTaxe(compteur, Preferences.get("YEAR_EXERCICES"));
        // Each name already stored bumps the counter and retries, so the loop stops at the first
        // name TaxationDao.get does not find.
        while (TaxationDao.get(name) != null) {
            name = GenerateTaxe.getTaxe(++compteur, Preferences.get("YEAR_EXERCICES"));
        }
        // The three strings go in this fixed order; in redevable mode the first two are empty.
        double montant = UtilCalcul.getMontant(acte, new String[]{matricule, destination, quantite});
        String date = UtilsDate.getDate();

        ETaxation taxation = new ETaxation();
        taxation.setName(name);
        taxation.setUser_id(Preferences.get("USER_ID"));
        taxation.setCenter(Integer.valueOf(Preferences.get("CENTER_ID")));
        taxation.setTaux_cdf(Preferences.get("TAUX"));
        if (redevable) {
            EPersonne personne = ePersonnes.get(spinner_redevable.getSelectedItemPosition() - 1);
            // A person with statut 1 is referenced by id_native, any other by the local id.
            taxation.setPerson_id(personne.getStatut() == 1 ? personne.getId_native() : personne.getId());
            taxation.setPerson(personne.getName());
        } else {
            taxation.setMatricule(matricule);
            taxation.setDestination(destination);
        }
        taxation.setTotal_amount("" + montant);
        // Example: montant 2.5 with TAUX 2000 stores "5000.0".
        taxation.setTotal_amount_cdf("" + (montant * taux));
        EFait eFait = FaitDao.get(acte.getFait_id());
        // A missing fait leaves taxe_type null instead of stopping the save.
        taxation.setTaxe_type(eFait != null ? eFait.getTaxe_type() : null);
        taxation.setDate_create(date);
        taxation.setDate_update(date);
        taxation.setFrom_mobile(true);
        taxation.setStatut(0);

        // Returning here keeps the detail unwritten and LAST_TAXE_ID unchanged when the taxation
        // insert fails.
        if (!TaxationDao.create(taxation)) {
            UtilsToast.showToast(this, "Désolé ! La taxation n'a pas abouti. Veuillez réessayer.", ETypeMessage.ERROR);
            return;
        }
        // Saves the part of the name before the first slash, or the whole name if it has none, and
        // the next save takes its last five characters as the counter.
        Preferences.save("LAST_TAXE_ID", name.split("/")[0]);

        EDetailTaxation detail = new EDetailTaxation();
        detail.setName(name);
        // Linked through TaxationDao.max(), read right after the create above so that no other
        // taxation insert comes in between.
        detail.setTaxation_id("" + TaxationDao.max());
        detail.setActe_id(acte.getId_native());
        detail.setFait_generateur(acte.getFait_id());
        detail.setSecteur_id(acte.getSecteur_id());
        detail.setQuantite(Integer.valueOf(quantite));
        detail.setTaux(acte.getTaux());
        detail.setMontant(montant);
        detail.setFrais_technique(acte.getFrais_technique());
        detail.setFrais_admin(acte.getFrais_admin());
        detail.setType_taxe(type_taxe);
        detail.setDate_create(date);
        detail.setDate_update(date);
        detail.setStatut(0);
        DetailTaxationDao.create(detail);

        // The list is newest first.
        ((Frag_Detail_Taxe) getSupportFragmentManager().findFragmentById(R.id.ConteneurBase)).mAdapter.add(detail, 0);
        // The chosen acte and redevable stay selected, so a run of tickets for the same acte needs
        // only new values.
        edit_matricule.setText("");
        edit_destination.setText("");
        edit_quantite.setText("");
        UtilsToast.showToast(this, "Taxe " + name + " enregistrée : " + montant + " $ (" + (montant * taux) + " Fc)", ETypeMessage.SUCCES);
    }

    /**
     * Returns true when at least one field is empty, and sets the error on each empty one.
     */
    private boolean verifierFields(EditText... fields) {
        // Starts false, so a call with no fields reports nothing missing.
        boolean b = false;
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Cet champ est obligatoire");
                b = true;
            }
        }
        return b;
    }

    public void initialiseWidget() {
        spinner_actes = findViewById(R.id.spinner_acte);
        spinner_redevable = findViewById(R.id.spinner_redevable);
        edit_matricule = findViewById(R.id.edit_matricule);
        edit_destination = findViewById(R.id.edit_destination);
        edit_quantite = findViewById(R.id.edit_quantite);
        portion_taxe_vehicule = findViewById(R.id.portion_taxe_vehicule);
        portion_taxe_redevable = findViewById(R.id.portion_taxe_redevable);
        BtSave = findViewById(R.id.BtSave);

        // Exactly one of the two sections is visible, and redevable, already set by the
        // constructor, decides which.
        portion_taxe_vehicule.setVisibility(redevable ? View.GONE : View.VISIBLE);
        portion_taxe_redevable.setVisibility(redevable ? View.VISIBLE : View.GONE);

        // Both lists load even when one section is hidden.
        loadLists();
    }

    /**
     * Fills each spinner with its placeholder at index 0, followed by the stored names.
     */
    private void loadLists() {
        // This placeholder at index 0 is why onItemSelected and saveTaxe subtract one from spinner
        // positions.
        List<String> actes = new ArrayList<>();
        actes.add("-- Acte -- *");
        // eActes is replaced here and read by position later, so it and the adapter list must be
        // built in the same order.
        eActes = ActeDao.getAll();
        for (EActe e : eActes) {
            actes.add(e.getName());
        }
        spinner_actes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, actes));

        List<String> personnes = new ArrayList<>();
        personnes.add("-- Redevable -- *");
        // Loaded from PersonneDao in the same order as the names added to the adapter below.
        ePersonnes = PersonneDao.getAll();
        for (EPersonne e : ePersonnes) {
            personnes.add(e.getName());
        }
        spinner_redevable.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, personnes));
    }
}
