/*
 * Drives the taxation entry screens end to end under Robolectric. seed() fills the local acte,
 * fait and personne tables and the preferences the screens read. record() fills a screen's form
 * and presses save, and each test then checks the DAOs, the preferences, the ticket list and the
 * server's stored rows. Ticket names come from LAST_TAXE_ID: each save adds one to it and appends
 * the exercise year, so from 1200006 the first save is 1200007/2024. Uploads go over the network
 * to the server AppTestBase starts, so tests wait on the main looper with idleUntil until the
 * expected state appears.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.inc.mrecettesipda055.AppTestBase;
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
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The taxation screens (bridge, road, other tax), the ticket list's upload icon and the
 * Synchronisation screen, against the stand-in. The local tables and preferences are seeded from
 * the stand-in's rows as Activity_LoadData stores them after agent1 (USER_ID 12) signed in.
 */
public class TaxationTest extends AppTestBase {

    @Before
    public void seed() throws Exception {
        // Each acte row goes from Gson to org.json through its text and is stored with statut 1;
        // record() later picks "Vignette automobile" among them by its label.
        for (JsonObject row : server.rows("acte")) {
            EActe acte = new EActe(new JSONObject(row.toString()));
            acte.setStatut(1);
            ActeDao.create(acte);
        }
        for (JsonObject row : server.rows("fait")) FaitDao.create(new EFait(new JSONObject(row.toString())));
        // Only the personne row at index 2 is stored; roadTollAndOtherTaxKeepTheirOwnType expects
        // the taxpayer chosen on the form to be Kibali Transport SARL with person id 3.
        EPersonne personne = new EPersonne(new JSONObject(server.rows("personne").get(2).toString()));
        personne.setStatut(1);
        personne.setDate_update("2024-03-01 08:00:00");
        PersonneDao.create(personne);
        // USER_ID and CENTER_ID end up on each taxation ("12" and 4), TAUX multiplies the total
        // into total_amount_cdf, and YEAR_EXERCICES is the part of the ticket name after the
        // slash.
        Preferences.save("USER_ID", "12");
        Preferences.save("CENTER_ID", "4");
        Preferences.save("TAUX", "2850");
        Preferences.save("YEAR_EXERCICES", "2024");
        // As if the user's last taxation on the server were 1200006/2024.
        Preferences.save("LAST_TAXE_ID", "1200006");
    }

    /** Picks "Vignette automobile" (taux 43, frais technique 2, frais admin 5) and the quantity. */
    private static <T extends Activity_Add_Taxe_Pont> T record(Class<T> screen, String quantite) {
        // setup() runs create, start and resume, so the form is on screen before it is filled.
        return record(Robolectric.buildActivity(screen).setup().get(), quantite);
    }

    private static <T extends Activity_Add_Taxe_Pont> T record(T activity, String quantite) {
        // The acte is selected by label, so the test does not depend on its position; with no
        // match nothing is selected, and with two matches the last one stays selected.
        Spinner actes = activity.findViewById(R.id.spinner_acte);
        for (int i = 0; i < actes.getCount(); i++) {
            if (actes.getItemAtPosition(i).equals("Vignette automobile")) actes.setSelection(i);
        }
        ((Spinner) activity.findViewById(R.id.spinner_redevable)).setSelection(1);
        ((EditText) activity.findViewById(R.id.edit_matricule)).setText("4321AB19");
        ((EditText) activity.findViewById(R.id.edit_destination)).setText("Bunia");
        ((EditText) activity.findViewById(R.id.edit_quantite)).setText(quantite);
        // With a condition that is already true, idleUntil skips its loop and idles the main
        // looper once. This lets the selections and text changes settle before the click, and lets
        // the save's posted work run after it.
        idleUntil(() -> true);
        activity.findViewById(R.id.BtSave).performClick();
        idleUntil(() -> true);
        return activity;
    }

    /**
     * Forces a measure and a 480x800 layout so the list has child views to read; getChildAt(0) is
     * the top row, and it is null when the list is empty.
     */
    private static View row(Activity_Add_Taxe_Pont activity) {
        RecyclerView list = activity.findViewById(R.id.detail_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    /** The ticket names that the screen's list shows, top first. */
    private static List<String> names(Activity_Add_Taxe_Pont activity) {
        // Reaches the list through row(), which also lays it out; on an empty list this throws a
        // NullPointerException.
        RecyclerView list = (RecyclerView) row(activity).getParent();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        return names;
    }

    @Test
    public void bridgeTollIsSavedWithItsDetailAndListed() {
        Activity_Add_Taxe_Pont activity = record(Activity_Add_Taxe_Pont.class, "2");

        // getAllStatus(0) returns the unsent taxations; one save makes exactly one.
        List<ETaxation> taxations = TaxationDao.getAllStatus(0);
        assertEquals(1, taxations.size());
        ETaxation taxation = taxations.get(0);
        // LAST_TAXE_ID was 1200006, so the save used 1200007 with year 2024 and stored 1200007
        // back.
        assertEquals("1200007/2024", taxation.getName());
        assertEquals("1200007", Preferences.get("LAST_TAXE_ID"));
        assertEquals("12", taxation.getUser_id());
        assertEquals(4, taxation.getCenter());
        assertEquals("4321AB19", taxation.getMatricule());
        assertEquals("taxe", taxation.getTaxe_type());
        // 43 x 2 + 2 + 5, then times the rate 2850.
        assertEquals("93.0", taxation.getTotal_amount());
        // Both totals are kept as the text of a double, hence the ".0".
        assertEquals("265050.0", taxation.getTotal_amount_cdf());

        // getAll takes the screen kind, and the bridge screen files its details under "pont".
        List<EDetailTaxation> details = DetailTaxationDao.getAll("pont");
        assertEquals(1, details.size());
        EDetailTaxation detail = details.get(0);
        // The detail points at its taxation by the local id, written as text.
        assertEquals("" + taxation.getId(), detail.getTaxation_id());
        // There is only one line, so the detail's montant equals the taxation total: 93.
        assertEquals(4, detail.getActe_id());
        assertEquals(2, detail.getQuantite());
        assertEquals(93.0, detail.getMontant(), 0.001);

        View row = row(activity);
        assertEquals("1200007/2024", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        // The upload icon shows while the taxation is still unsent.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_upload).getVisibility());
    }

    @Test
    public void roadTollAndOtherTaxKeepTheirOwnType() {
        // Activity_Add_Taxe_Route is driven through the bridge screen's helper. It takes the first
        // name, 1200007, and files its detail under "route".
        Activity_Add_Taxe_Pont route = record(Activity_Add_Taxe_Route.class, "1");
        assertEquals("Péage route", route.getTitle().toString());
        assertEquals("4321AB19", TaxationDao.get("1200007/2024").getMatricule());
        assertEquals(1, DetailTaxationDao.getAll("route").size());

        // The next save continues from 1200007 to 1200008 and files its detail under "autre";
        // neither screen writes under "pont".
        Activity_Add_Taxe_Pont autre = record(Activity_Add_Other_Taxe.class, "1");
        assertEquals("Autre taxe", autre.getTitle().toString());
        // The other-tax form hides the plate field, so the plate typed by record() is not kept and
        // the matricule stays null.
        assertFalse(autre.findViewById(R.id.edit_matricule).isShown());
        ETaxation taxation = TaxationDao.get("1200008/2024");
        assertEquals("Kibali Transport SARL", taxation.getPerson());
        assertEquals(3, taxation.getPerson_id());
        assertEquals(null, taxation.getMatricule());
        assertEquals(1, DetailTaxationDao.getAll("autre").size());
        assertEquals(0, DetailTaxationDao.getAll("pont").size());
    }

    @Test
    public void twoTicketScreensKeepTheirOwnList() {
        // A controller is kept so the same road screen can be paused, resumed and saved on again
        // after the other-tax screen has saved.
        ActivityController<Activity_Add_Taxe_Route> route = Robolectric.buildActivity(Activity_Add_Taxe_Route.class).setup();
        record(route.get(), "1");
        Activity_Add_Taxe_Pont autre = record(Activity_Add_Other_Taxe.class, "1");
        // Back on the road toll screen: it reloads its own tickets and lists the next one.
        route.pause().resume();
        // This is the third save overall, so it is 1200009; the road list holds it and 1200007 but
        // not the other screen's 1200008.
        record(route.get(), "2");

        // The newest ticket is on top.
        assertEquals(List.of("1200009/2024", "1200007/2024"), names(route.get()));
        assertEquals(List.of("1200008/2024"), names(autre));
    }

    @Test
    public void emptyQuantityIsRefused() {
        // An empty quantity stops the save before anything is written.
        Activity_Add_Taxe_Pont activity = record(Activity_Add_Taxe_Pont.class, "");

        assertNotNull(((EditText) activity.findViewById(R.id.edit_quantite)).getError());
        assertEquals(0, TaxationDao.count());
        assertEquals(0, DetailTaxationDao.count());
        // A refused save does not use up a number, so the next valid save still gets 1200007.
        assertEquals("1200006", Preferences.get("LAST_TAXE_ID"));
    }

    @Test
    public void uploadIconSendsTheTaxation() {
        Activity_Add_Taxe_Pont activity = record(Activity_Add_Taxe_Pont.class, "1");

        // Clicking the icon uploads this one taxation; the wait ends once one taxation has statut
        // 1.
        row(activity).findViewById(R.id.img_upload).performClick();
        idleUntil(() -> TaxationDao.count(1) == 1);

        ETaxation taxation = TaxationDao.get("1200007/2024");
        assertEquals("4321AB19", taxation.getMatricule());
        // With quantity 1 the total is 43 + 2 + 5 = 50.
        assertEquals("50.0", taxation.getTotal_amount());
        // The server holds exactly one row under that name, so one click uploads it once.
        assertEquals(1, server.rows("taxation").stream()
                .filter(r -> r.get("name").getAsString().equals("1200007/2024")).count());
        // Once the taxation is sent, the icon is hidden but still takes its layout space
        // (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, row(activity).findViewById(R.id.img_upload).getVisibility());
    }

    @Test
    public void synchronisationSendsEveryUnsentTaxation() {
        // Two unsent taxations: 1200007 from the bridge screen and 1200008 from the road screen.
        record(Activity_Add_Taxe_Pont.class, "1");
        record(Activity_Add_Taxe_Route.class, "3");

        Activity_Synchrosize_Data activity = Robolectric.buildActivity(Activity_Synchrosize_Data.class).setup().get();
        TextView indicateur = activity.findViewById(R.id.txt_help_indicateur);
        assertEquals("Il y a 2 élément à synchroniser", indicateur.getText().toString());

        activity.findViewById(R.id.all_synchronise).performClick();
        // Waits both for the unsent count to reach zero and for the progress view to hide, so the
        // screen has finished as well.
        idleUntil(() -> TaxationDao.count(0) == 0 && !activity.findViewById(R.id.spin_kit_synchrone_all).isShown());

        // With nothing left to send, the indicator is hidden.
        assertFalse(indicateur.isShown());
        assertEquals(2, TaxationDao.count(1));
        assertTrue(server.rows("taxation").stream().anyMatch(r -> r.get("name").getAsString().equals("1200008/2024")));
        // Uploaded rows carry the user id as CREATE_UID.
        assertEquals("12", server.rows("taxation").get(2).get("CREATE_UID").getAsString());
    }

    /** A failed upload leaves the button usable; an upload still running stays marked after the screen comes back. */
    @Test
    public void synchronisationSpinnerFollowsTheUpload() {
        record(Activity_Add_Taxe_Pont.class, "1");
        String port = Preferences.get("CONFIG_PORT");
        // Pointing the app at port 1 makes the first upload fail; the saved port is restored
        // afterwards.
        Preferences.save("CONFIG_PORT", "1");
        ActivityController<Activity_Synchrosize_Data> screen = Robolectric.buildActivity(Activity_Synchrosize_Data.class).setup();
        View button = screen.get().findViewById(R.id.all_synchronise);
        View spinner = screen.get().findViewById(R.id.spin_kit_synchrone_all);
        button.performClick();
        // After the failure the spinner hides and the taxation stays unsent, so the button is
        // usable again.
        idleUntil(() -> !spinner.isShown());
        assertEquals(1, TaxationDao.count(0));

        Preferences.save("CONFIG_PORT", port);
        // The test holds the server object's monitor here. The checks expect the upload to still
        // be running: the spinner is shown after stop and restart, and a second click gets a toast
        // instead of starting another upload.
        synchronized (server) {
            // The server answers only once the screen has been left and resumed mid-upload.
            button.performClick();
            screen.pause().stop().restart().resume();
            assertTrue(spinner.isShown());
            button.performClick();
            assertEquals("Il y a déjà une synchronisation encours. Merci.", ShadowToast.getTextOfLatestToast());
        }
        // Once the block releases the monitor, the upload completes and the spinner hides.
        idleUntil(() -> TaxationDao.count(0) == 0 && !spinner.isShown());
    }

    @Test
    public void ticketRecordedAfterTheRefreshTakesANewNameAndAllThreeAreSent() {
        // agent2, whose last ticket on the server is 1700001/2024.
        Preferences.save("USER_ID", "17");
        // Starting from 1700001, the two saves are named 1700002 and 1700003.
        Preferences.save("LAST_TAXE_ID", "1700001");
        record(Activity_Add_Taxe_Pont.class, "1");
        record(Activity_Add_Taxe_Pont.class, "2");

        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The refresh reloads LAST_TAXE_ID from the server, which still reports 1700001 because
        // nothing was sent. The wait also requires the refresh item's progress view to be gone.
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        idleUntil(() -> "1700001".equals(Preferences.get("LAST_TAXE_ID"))
                && toolbar.getMenu().findItem(R.id.refresh).getActionView() == null);
        // After the refresh, the next name has to skip the two unsent local tickets: it is
        // 1700004, not 1700002 again.
        record(Activity_Add_Taxe_Pont.class, "3");

        List<String> names = new ArrayList<>();
        for (ETaxation taxation : TaxationDao.getAll()) names.add(taxation.getName());
        assertEquals(List.of("1700002/2024", "1700003/2024", "1700004/2024"), names);

        // One synchronisation sends all three, and each lands on the server exactly once.
        Robolectric.buildActivity(Activity_Synchrosize_Data.class).setup().get().findViewById(R.id.all_synchronise).performClick();
        idleUntil(() -> TaxationDao.count(0) == 0);
        for (String name : names) {
            assertEquals(1, server.rows("taxation").stream().filter(r -> r.get("name").getAsString().equals(name)).count());
        }
    }
}
