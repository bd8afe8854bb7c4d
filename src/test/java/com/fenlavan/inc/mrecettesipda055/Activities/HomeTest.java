/*
 * Robolectric tests of Activity_Home, driven through its views, toolbar menu and SweetAlert
 * dialogs. They run against the server and idleUntil inherited from AppTestBase, and read results
 * from Preferences and the DAOs. Each test builds a fresh home with home() and, for a refresh,
 * taps the menu with refresh(). The refresh tests start from cursors as a first download leaves
 * them and add server rows after them, so only those rows should be fetched. DATE_SYSTEM, a time
 * in milliseconds, drives the clock check tested last.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * Builds and sets up the activity, then calls idleUntil with a condition that already holds
     * before returning it.
     */
    private static Activity_Home home() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        idleUntil(() -> true);
        return home;
    }

    /**
     * Fires the refresh action as a tap on the toolbar menu would. It returns the item so the
     * caller can watch its action view, which the assertions expect to be set while the refresh
     * runs and cleared when it ends.
     */
    private static MenuItem refresh(Activity_Home home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        return toolbar.getMenu().findItem(R.id.refresh);
    }

    @Test
    public void drawerShowsTheSignedInUserAboutShowsTheCentreAndSignOutAsksFirst() {
        // A real sign-in first, so the drawer has a user name to show; the wait ends once login
        // has started its next screen.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_email)).setText("agent1");
        ((EditText) login.findViewById(R.id.txt_pass_word1)).setText("secret1");
        login.findViewById(R.id.Btconnect).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity_Home home = home();
        assertEquals("agent1", ((TextView) home.findViewById(R.id.txt_nom)).getText().toString());

        // The intent that menu_part4 started is replayed to build Activity_About, so the about
        // screen reads the same extras and preferences.
        home.findViewById(R.id.menu_part4).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_About.class.getName(), about.getComponent().getClassName());
        Activity_About screen = Robolectric.buildActivity(Activity_About.class, about).setup().get();
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.txt_version)).getText().toString());
        assertEquals("agent1", ((TextView) screen.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("Centre de perception d'Isiro",
                ((TextView) screen.findViewById(R.id.txt_center_name)).getText().toString());

        // Cancel comes first and must leave home running; only the confirm button finishes it,
        // which shows that sign-out asks before acting.
        home.findViewById(R.id.BtDeconnxion).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        idleUntil(() -> true);
        assertFalse(home.isFinishing());
        home.findViewById(R.id.BtDeconnxion).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void refreshStoresWhatTheServerGainedAfterTheFirstDownload() {
        // USER_ID as a sign-in would have saved it.
        Preferences.save("USER_ID", "12");
        // The cursors as the first download leaves them: the last seed row's DATE_CREATE.
        Preferences.save("LAST_DATE_ACTE", "2024-01-09 08:30:00");
        Preferences.save("LAST_DATE_PERSONNE", "2024-02-12 09:40:00");
        // Copies the first seeded acte without its ID under a new NOM, so addRow stores it as a
        // new row. The returned row supplies the ID and DATE_CREATE checked below.
        JsonObject acte = server.rows("acte").get(0);
        acte.remove("ID");
        acte.addProperty("NOM", "Taxe de péage pont");
        JsonObject added = server.addRow("acte", acte);
        JsonObject person = server.rows("personne").get(0);
        person.remove("ID");
        person.addProperty("NAME", "Kasongo");
        server.addRow("personne", person);

        Activity_Home home = home();
        MenuItem item = refresh(home);
        // The action view is present right after the tap, so the refresh is in progress.
        assertTrue(item.getActionView() != null);
        // Waits for both new rows and for TAUX, YEAR_EXERCICES and LAST_TAXE_ID, which the refresh
        // also loads.
        idleUntil(() -> ActeDao.getINativ(added.get("ID").getAsLong()) != null && PersonneDao.count() == 1
                && Preferences.get("TAUX") != null && Preferences.get("YEAR_EXERCICES") != null
                && Preferences.get("LAST_TAXE_ID") != null);

        // Only the added acte is stored, so the refresh asked for rows after the cursor and not
        // the whole seed.
        assertEquals(1, ActeDao.count());
        assertEquals(added.get("DATE_CREATE").getAsString(), Preferences.get("LAST_DATE_ACTE"));
        assertEquals("Kasongo", PersonneDao.getAll().get(0).getName());
        assertEquals("2850", Preferences.get("TAUX"));
        // For USER_ID 12 the expected last tax id is "0".
        assertEquals("0", Preferences.get("LAST_TAXE_ID"));
        // The action view is gone once the refresh has finished.
        assertNull(item.getActionView());
    }

    /** Rows the device cannot store keep the cursors before them; once corrected, they come again with the held rows, stored once. */
    @Test
    public void refreshMovesTheCursorsOnlyPastStoredRowsAndStoresResentRowsOnce() {
        Preferences.save("USER_ID", "12");
        Preferences.save("LAST_DATE_ACTE", "2024-01-09 08:30:00");
        Preferences.save("LAST_DATE_PERSONNE", "2024-02-12 09:40:00");
        JsonObject acte = server.rows("acte").get(0);
        JsonObject person = server.rows("personne").get(0);
        // Rows without NOM or NAME are added first and complete copies after them. The cursors may
        // only move past rows that were stored, so the incomplete rows hold both cursors at their
        // starting dates even though the later rows are stored.
        acte.remove("ID");
        acte.remove("NOM");
        person.remove("ID");
        person.remove("NAME");
        JsonObject badActe = server.addRow("acte", acte);
        JsonObject badPerson = server.addRow("personne", person);
        acte.addProperty("NOM", "Taxe de péage pont");
        person.addProperty("NAME", "Kasongo");
        JsonObject goodActe = server.addRow("acte", acte);
        server.addRow("personne", person);

        Activity_Home home = home();
        refresh(home);
        // Waits only for the complete rows; the cursors are checked after they are stored.
        idleUntil(() -> ActeDao.getINativ(goodActe.get("ID").getAsLong()) != null && PersonneDao.count() == 1);
        assertEquals("2024-01-09 08:30:00", Preferences.get("LAST_DATE_ACTE"));
        assertEquals("2024-02-12 09:40:00", Preferences.get("LAST_DATE_PERSONNE"));

        // The held rows are added again, now with names, as new rows with their own DATE_CREATE.
        // The second refresh fetches these and the complete rows again. Counts of 2 (the first
        // complete copy plus the corrected one, in each table) show that rows sent twice are
        // stored once, and the cursors reach the corrected rows' dates.
        badActe.addProperty("NOM", "Taxe de stationnement");
        badPerson.addProperty("NAME", "Mukendi");
        JsonObject correctedActe = server.addRow("acte", badActe);
        JsonObject correctedPerson = server.addRow("personne", badPerson);
        refresh(home);
        idleUntil(() -> ActeDao.getINativ(correctedActe.get("ID").getAsLong()) != null && PersonneDao.count() > 1);
        assertEquals(2, ActeDao.count());
        assertEquals(2, PersonneDao.count());
        assertEquals(correctedActe.get("DATE_CREATE").getAsString(), Preferences.get("LAST_DATE_ACTE"));
        assertEquals(correctedPerson.get("DATE_CREATE").getAsString(), Preferences.get("LAST_DATE_PERSONNE"));
    }

    @Test
    public void recreatedHomeHoldsOneMenu() {
        ActivityController<Activity_Home> controller = Robolectric.buildActivity(Activity_Home.class).setup();
        // recreate() rebuilds the activity as a configuration change does; one fragment afterwards
        // means the restored fragment was not joined by a second one.
        controller.recreate();
        idleUntil(() -> true);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void refreshOfflineAsksNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, UtilsConnexionData.isConnected answers false.
        shadowOf(cm).setActiveNetworkInfo(null);

        MenuItem item = refresh(home());
        // The refresh shows this toast instead of sending a request, and no progress view is set.
        assertEquals("Veuillez vérifier votre connexion internet. Merci.", ShadowToast.getTextOfLatestToast());
        assertNull(item.getActionView());
    }

    @Test
    public void clockBehindTheServerDateShowsTheDialogAndOpensTheDateSettings() throws Exception {
        // One day (86400000 ms) earlier than the device clock passes without a dialog; one day
        // later puts the device clock behind the stored date, and the dialog appears.
        Preferences.save("DATE_SYSTEM", "" + (System.currentTimeMillis() - 86400000L));
        home();
        assertNull(ShadowDialog.getLatestDialog());

        Preferences.save("DATE_SYSTEM", "" + (System.currentTimeMillis() + 86400000L));
        Activity_Home home = home();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentText().startsWith("Votre date n'est pas correcte"));
        // With Robolectric's default of not resolving started activities, the setup-wizard date
        // screen is launched directly.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals("com.android.settings.DateTimeSettingsSetupWizard",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A settings app without that screen: the standard date settings open instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true) an unresolvable start fails, so the wizard screen is missing
        // and only this standard screen, registered for ACTION_DATE_SETTINGS with CATEGORY_DEFAULT
        // as implicit resolution requires, can open.
        ComponentName dates = new ComponentName("com.android.settings", "com.android.settings.DateSettings");
        IntentFilter filter = new IntentFilter(Settings.ACTION_DATE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(dates);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(dates, filter);
        // The third home reads the same DATE_SYSTEM, so the dialog shows again.
        Activity_Home other = home();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(other).getNextStartedActivity().getAction());
    }
}
