/*
 * Robolectric tests of the taxpayer form Activity_Add_Personne and the census form
 * Activity_Add_Recensement, filled as a user would with click, type and pick. Before each test
 * USER_ID is set and the reference tables are copied from the server's rows into the local DAOs,
 * so the spinners offer the seeded names. A saved taxpayer has statut 0 until sent.
 * savedThenOpensItsCensus checks the sent and offline outcomes, then opens the census. Setting
 * CONFIG_PORT to "1" keeps requests failing. Tests call network() and wait until count(0) reaches
 * 0, meaning no row is left with statut 0.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CommuneSecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CountryDao;
import com.fenlavan.inc.mrecettesipda055.Dao.FaitDao;
import com.fenlavan.inc.mrecettesipda055.Dao.NaturePermiseDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ProfessionDao;
import com.fenlavan.inc.mrecettesipda055.Dao.QuartierGroupementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TitreDao;
import com.fenlavan.inc.mrecettesipda055.Dao.UniteDao;
import com.fenlavan.inc.mrecettesipda055.Dao.VilleTerritoireDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.ECommuneSecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.ECountry;
import com.fenlavan.inc.mrecettesipda055.Entites.EFait;
import com.fenlavan.inc.mrecettesipda055.Entites.ENaturePermise;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EProfession;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Entites.ETitre;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;
import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Registering a taxpayer (Activity_Add_Personne) and the census of a good (Activity_Add_Recensement). */
public class PersonneRecensementTest extends AppTestBase {

    @Before
    public void signedInWithReferenceData() throws Exception {
        Preferences.save("USER_ID", "12");
        load("country", ECountry::new, CountryDao::create);
        load("ville_territoire", EVilleTerritoire::new, VilleTerritoireDao::create);
        load("commune_secteur", ECommuneSecteur::new, CommuneSecteurDao::create);
        load("quartier_groupement", EQuartierGroupement::new, QuartierGroupementDao::create);
        load("profession", EProfession::new, ProfessionDao::create);
        load("titre", ETitre::new, TitreDao::create);
        load("acte", EActe::new, ActeDao::create);
        load("unite", EUnite::new, UniteDao::create);
        load("fait", EFait::new, FaitDao::create);
        load("nature_permis", ENaturePermise::new, NaturePermiseDao::create);
    }

    @Test
    public void physicalPersonIsSavedSentAndOpensItsCensus() {
        Activity screen = newPersonne();
        click(screen, R.id.BtNextPhysique);
        type(screen, R.id.edit_nom, "Kasongo");
        type(screen, R.id.edit_post, "Mwamba");
        type(screen, R.id.edit_numero_piece, "OP-0042");
        pick(screen, R.id.spinner_type_carte, "Passport");
        pick(screen, R.id.spinner_genre, "Homme");
        // The three saves move through the identity step, the profession and title step, and the
        // place step; the last one stores the person.
        click(screen, R.id.BtSave);
        pick(screen, R.id.spinner_profession, "Enseignant");
        pick(screen, R.id.spinner_titre, "Gérant");
        click(screen, R.id.BtSave);
        pick(screen, R.id.spinner_ville_physique, "Isiro");
        pick(screen, R.id.spinner_commune, "Sukisa");
        pick(screen, R.id.spinner_quartier, "Quartier Marché");
        click(screen, R.id.BtSave);

        // Online: the taxpayer is sent before OK, so its census opens under its server id.
        Intent census = savedThenOpensItsCensus(screen, 1);
        // Picked "Passport" is stored as "passport", "Homme" as "m", and "Quartier Marché" as
        // quartier id 4.
        EPersonne saved = PersonneDao.getAll().get(0);
        assertEquals(saved.getId_native(), census.getIntExtra(Constant.ID_PERSONNE, -1));
        assertEquals("person", saved.getPerson_type());
        assertEquals("m", saved.getSexe());
        assertEquals(4, saved.getQuartier_id());
        assertEquals("passport", saved.getType_carte());

        // This census is made after the person was sent. Once it is sent, the server's last
        // recensement must name the person's server id.
        censusConcession(census);
        network();
        idleUntil(() -> RecensementDao.count(0) == 0);
        List<JsonObject> held = server.rows("recensement");
        assertEquals(saved.getId_native(), held.get(held.size() - 1).get("PERSON").getAsInt());
    }

    @Test
    public void legalPersonMadeOfflineIsSentWithBothItsCensusRowsWhenTheNetworkComes() {
        String port = Preferences.get("CONFIG_PORT");
        // Port 1 keeps the save from reaching the server, so the person stays local with statut 0.
        Preferences.save("CONFIG_PORT", "1");
        Activity screen = newPersonne();
        click(screen, R.id.BtNextMorale);
        type(screen, R.id.edit_nom_morale, "Uele Gold SARL");
        type(screen, R.id.edit_rccm, "CD/ISR/RCCM/24-B-0101");
        click(screen, R.id.BtSave);
        // The two saves pass the steps before the place step, whose lists are then picked.
        click(screen, R.id.BtSave);
        pick(screen, R.id.spinner_ville_morale, "Isiro");
        pick(screen, R.id.spinner_commune_morale, "Mendambo");
        pick(screen, R.id.spinner_quartier_morale, "Quartier Gare");
        click(screen, R.id.BtSave);

        // Offline: the census opens under the local id, for two goods.
        Intent census = savedThenOpensItsCensus(screen, 0);
        EPersonne saved = PersonneDao.getAll().get(0);
        // Offline, the census intent carries the local id instead of the server id.
        assertEquals(saved.getId(), census.getIntExtra(Constant.ID_PERSONNE, -1));
        assertEquals("company", saved.getPerson_type());
        assertEquals("CD/ISR/RCCM/24-B-0101", saved.getRccm());
        assertEquals(2, saved.getQuartier_id());
        censusConcession(census);
        censusConcession(census);

        Preferences.save("CONFIG_PORT", port);
        network();
        // After the first network(), the person is sent and both census rows must be filed under
        // its new id_native. Only the second network() sends those rows.
        idleUntil(() -> PersonneDao.count(0) == 0
                && RecensementDao.getAllRedevable(PersonneDao.getId(saved.getId()).getId_native()).size() == 2);
        network();
        idleUntil(() -> RecensementDao.count(0) == 0);
        List<JsonObject> held = server.rows("personne");
        assertEquals(saved.getName(), held.get(held.size() - 1).get("NAME").getAsString());
        int id_native = held.get(held.size() - 1).get("ID").getAsInt();
        held = server.rows("recensement");
        // The server's last two recensement rows, one per census, both carry the person's server
        // id and not the local one.
        assertEquals(id_native, held.get(held.size() - 1).get("PERSON").getAsInt());
        assertEquals(id_native, held.get(held.size() - 2).get("PERSON").getAsInt());
    }

    @Test
    public void emptyRequiredFieldShowsItsErrorAndSavesNothing() {
        Activity screen = newPersonne();
        click(screen, R.id.BtNextPhysique);
        type(screen, R.id.edit_nom, "Kasongo");
        type(screen, R.id.edit_numero_piece, "OP-0042");
        // With edit_post empty, the three saves stop on the physical step and only that field is
        // marked.
        for (int i = 0; i < 3; i++) click(screen, R.id.BtSave);

        assertEquals("Cet champ est obligatoire", ((EditText) screen.findViewById(R.id.edit_post)).getError().toString());
        assertNull(((EditText) screen.findViewById(R.id.edit_nom)).getError());
        assertTrue(screen.findViewById(R.id.portion_add_personne_physique).isShown());
        assertEquals(0, PersonneDao.count());
    }

    @Test
    public void censusRowIsSavedForThePersonWithItsOptiquePanel() {
        // A census opened directly for person id 7, without the taxpayer form.
        censusConcession(new Intent(RuntimeEnvironment.getApplication(), Activity_Add_Recensement.class)
                .putExtra(Constant.ID_PERSONNE, 7));

        List<ERecensement> rows = RecensementDao.getAll(0);
        assertEquals(1, rows.size());
        assertEquals(7, rows.get(0).getPerson());
        assertEquals("concession", rows.get(0).getOptique());
        // Acte 1 and nature permis 3 are the seeded ids behind the picked names; the superficie is
        // the 12 typed in censusConcession.
        assertEquals(1, rows.get(0).getActe_id());
        assertEquals(3, rows.get(0).getNaturePermisExploitation());
        assertEquals(12.0, rows.get(0).getSuperficie(), 0);
    }

    @Test
    public void physicalPersonWithUnpickedListsIsRefused() {
        Activity screen = newPersonne();
        click(screen, R.id.BtNextPhysique);
        type(screen, R.id.edit_nom, "Kasongo");
        type(screen, R.id.edit_post, "Mwamba");
        type(screen, R.id.edit_numero_piece, "OP-0042");
        // Every text field is filled but no list is picked, so the refusal names every list.
        for (int i = 0; i < 3; i++) click(screen, R.id.BtSave);

        refused("Veuillez sélectionner la profession, la fonction, le genre, le pays, la ville, la commune et le quartier. Merci");
        assertEquals(0, PersonneDao.count());
    }

    @Test
    public void companyMovedToAnotherVilleNeedsItsCommuneAndQuartierAgain() {
        Activity screen = newPersonne();
        click(screen, R.id.BtNextMorale);
        type(screen, R.id.edit_nom_morale, "Uele Gold SARL");
        click(screen, R.id.BtSave);
        click(screen, R.id.BtSave);
        pick(screen, R.id.spinner_ville_morale, "Isiro");
        pick(screen, R.id.spinner_commune_morale, "Mendambo");
        pick(screen, R.id.spinner_quartier_morale, "Quartier Gare");
        // Picking another ville after commune and quartier clears both, so the save is refused
        // until they are picked again. The saved ids 2, 3 and 5 are the Dungu entries.
        pick(screen, R.id.spinner_ville_morale, "Dungu");
        click(screen, R.id.BtSave);
        refused("Veuillez sélectionner le pays, la ville, la commune et le quartier. Merci");
        assertEquals(0, PersonneDao.count());

        pick(screen, R.id.spinner_commune_morale, "Cité de Dungu");
        pick(screen, R.id.spinner_quartier_morale, "Quartier Mission");
        click(screen, R.id.BtSave);
        EPersonne saved = PersonneDao.getAll().get(0);
        assertEquals(List.of(2, 3, 5), List.of(saved.getVille_id(), saved.getCommune_id(), saved.getQuartier_id()));
    }

    @Test
    public void rentedHouseNeedsItsLoyerAndListsPickedForItsVilleAndBien() throws Exception {
        // The third seeded person is stored locally so that spinner_personne offers Kibali
        // Transport SARL.
        EPersonne bailleur = new EPersonne(new JSONObject(server.rows("personne").get(2).toString()));
        bailleur.setDate_update("2024-03-01 08:00:00");
        PersonneDao.create(bailleur);
        Activity screen = Robolectric.buildActivity(Activity_Add_Recensement.class).setup().get();
        pick(screen, R.id.spinner_acte, "Impôt foncier sur les propriétés bâties");
        // The first create, with no loyer typed, marks only the loyer field.
        click(screen, R.id.BtCreate);
        assertEquals("Cet champ est obligatoire", ((EditText) screen.findViewById(R.id.edit_montant_loyer)).getError().toString());

        type(screen, R.id.edit_montant_loyer, "150");
        pick(screen, R.id.spinner_ville_recensement, "Isiro");
        pick(screen, R.id.spinner_commune_recensement, "Mendambo");
        pick(screen, R.id.spinner_quartier_recensement, "Quartier Gare");
        pick(screen, R.id.spinner_personne, "Kibali Transport SARL");
        // Changing the ville after the other picks makes the toast ask again for ville, commune,
        // quartier and person, and nothing is stored.
        pick(screen, R.id.spinner_ville_recensement, "Dungu");
        click(screen, R.id.BtCreate);
        assertEquals("Veuillez sélectionner la ville, la commune, le quartier et la personne", ShadowToast.getTextOfLatestToast());
        assertEquals(0, RecensementDao.count());

        pick(screen, R.id.spinner_commune_recensement, "Cité de Dungu");
        pick(screen, R.id.spinner_quartier_recensement, "Quartier Mission");
        // After the acte changes, the create stores nothing until the person is picked again; the
        // loyer typed earlier is kept and saved as 150.
        pick(screen, R.id.spinner_acte, "Impôt sur les revenus locatifs");
        click(screen, R.id.BtCreate);
        assertEquals(0, RecensementDao.count());
        pick(screen, R.id.spinner_personne, "Kibali Transport SARL");
        click(screen, R.id.BtCreate);
        ERecensement row = RecensementDao.getAll(0).get(0);
        assertEquals(List.of(2, 3, 5), List.of(row.getVille_id(), row.getCommune_id(), row.getQuartier_id()));
        assertEquals(150.0, row.getLoyer(), 0);
    }

    @Test
    public void concessionAndVehiculeAreRefusedWithoutTheirLists() {
        Activity screen = Robolectric.buildActivity(Activity_Add_Recensement.class).setup().get();
        pick(screen, R.id.spinner_acte, "Redevance superficiaire annuelle des concessions minières");
        // The concession numbers are filled but no nature of permit is picked.
        for (int id : new int[]{R.id.edit_nombre_carre, R.id.edit_taux_ha, R.id.edit_superficie}) type(screen, id, "4");
        click(screen, R.id.BtCreate);
        assertEquals("Veuillez sélectionner la nature du permis", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.spinner_acte, "Vignette automobile");
        // The vehicle numbers are filled but no vehicle type or model is picked.
        for (int id : new int[]{R.id.edit_impot_du, R.id.edit_taxe_speciale_circulation, R.id.edit_chevaux_vapeur,
                R.id.edit_taux_vignette, R.id.edit_tscr, R.id.edit_fa, R.id.edit_hologr}) type(screen, id, "1");
        click(screen, R.id.BtCreate);
        assertEquals("Veuillez sélectionner le type et le modèle du véhicule", ShadowToast.getTextOfLatestToast());
        assertEquals(0, RecensementDao.count());
    }

    /** The save was refused with an error dialog that tells what to pick. */
    private static void refused(String message) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The refusal dialog must still be on screen.
        assertTrue(dialog.isShowing());
        assertEquals(message, dialog.getContentText());
    }

    /**
     * After the last step's save: stored with statut 0, then given time to reach the statut
     * expected (1 once sent, with the server's id); OK then opens its census.
     */
    private Intent savedThenOpensItsCensus(Activity screen, int statut) {
        List<EPersonne> stored = PersonneDao.getAll();
        assertEquals(1, stored.size());
        EPersonne saved = stored.get(0);
        assertEquals(0, saved.getStatut());

        // The server's count beforehand: it grows by statut, one row once sent and none offline.
        int before = server.rows("personne").size();
        // The stored row is reread by local id on each poll until its statut matches.
        idleUntil(() -> PersonneDao.getId(saved.getId()).getStatut() == statut);
        List<JsonObject> held = server.rows("personne");
        assertEquals(before + statut, held.size());
        if (statut == 1) {
            JsonObject sent = held.get(held.size() - 1);
            assertEquals(saved.getName(), sent.get("NAME").getAsString());
            assertEquals(sent.get("ID").getAsInt(), PersonneDao.getId(saved.getId()).getId_native());
        }

        // The confirm button of the success dialog opens the census for this person.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Add_Recensement.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The census of a mining concession on the screen that the intent opens, saved. */
    private static void censusConcession(Intent intent) {
        Activity screen = Robolectric.buildActivity(Activity_Add_Recensement.class, intent).setup().get();
        // Vignette automobile shows the vehicle panel first; switching to the concession acte must
        // then hide it and show the concession panel.
        pick(screen, R.id.spinner_acte, "Vignette automobile");
        assertTrue(screen.findViewById(R.id.portion_recensement_vericule).isShown());
        pick(screen, R.id.spinner_acte, "Redevance superficiaire annuelle des concessions minières");
        // Price and unit come from the picked acte, including the trailing space after "$".
        assertEquals("Prix : 0.5 $ ", text(screen, R.id.edit_taux));
        assertEquals("Unité : hectare", text(screen, R.id.edit_unite));
        assertTrue(screen.findViewById(R.id.portion_recensement_concession).isShown());
        assertFalse(screen.findViewById(R.id.portion_recensement_vericule).isShown());
        type(screen, R.id.edit_nombre_carre, "4");
        type(screen, R.id.edit_taux_ha, "0.5");
        type(screen, R.id.edit_superficie, "12");
        type(screen, R.id.edit_annee_obtention, "2019");
        pick(screen, R.id.spinner_nature_permis, "Permis de transport");
        click(screen, R.id.BtCreate);
    }

    private Activity newPersonne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Add_Personne.class).putExtra("NEW", true);
        return Robolectric.buildActivity(Activity_Add_Personne.class, intent).setup().get();
    }

    private <T> void load(String table, Function<JSONObject, T> entity, Predicate<T> create) throws Exception {
        // Each Gson row goes through its text into an org.json JSONObject for the entity
        // constructor; the boolean that create returns is ignored.
        for (JsonObject row : server.rows(table)) create.test(entity.apply(new JSONObject(row.toString())));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Selects the entry shown as text, as a user's tap does, and lets the spinner tell its listener. */
    private static void pick(Activity screen, int id, String text) {
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched with equals against the shown text, so only String items can
            // match.
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Robolectric delivers the spinner's selection to its listener through the main
                // looper, so idling 50 ms lets dependent lists refill before the next step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
        }
        // An entry not offered fails with its name, for example when a dependent list was not
        // refilled.
        throw new AssertionError(text + " not offered");
    }
}
