/*
 * Robolectric tests of Activity_LoadData, the first download after sign-in. The first test waits
 * for Home, then compares every local table with the server's rows and checks the LAST_DATE
 * cursors and the single values the download saves. The second makes the country request fail by
 * pointing CONFIG_PORT at port 1, checks the retry dialog, then restores the port, drops the
 * country table and retries. assertEventually lets a whole group of assertions be retried while
 * idling, and a failure still names the table at fault.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseHelper;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadDataTest extends AppTestBase {

    /** The first download, as agent2 (ID 17, who recorded the seeded taxpayers) lands on it after signing in. */
    @Test
    public void firstDownloadFillsTheTablesMovesTheCursorsAndOpensHome() {
        // UID selects whose data is downloaded, as sign-in leaves it.
        Preferences.save("UID", "17");
        Activity_LoadData load = Robolectric.buildActivity(Activity_LoadData.class).setup().get();
        // Home starting does not mean every table is written; the table checks below wait on their
        // own.
        idleUntil(() -> shadowOf(load).peekNextStartedActivity() != null);
        assertEquals(Activity_Home.class.getName(),
                shadowOf(load).getNextStartedActivity().getComponent().getClassName());

        DatabaseHelper db = DatabaseManager.getInstance().getHelper();
        // Keys are the upper-case names used in the LAST_DATE_ preference keys and are lower-cased
        // to find the server's table. LinkedHashMap keeps this order for checking and reporting.
        Map<String, Dao<?, ?>> withCursor = new LinkedHashMap<>();
        withCursor.put("ACTE", db.getActeDao());
        withCursor.put("CATEGORIE", db.getCategorieDao());
        withCursor.put("COMMUNE_SECTEUR", db.getCommuneSecteurDao());
        withCursor.put("FAIT", db.getFaitDao());
        withCursor.put("PROFESSION", db.getProfessionDao());
        withCursor.put("QUARTIER_GROUPEMENT", db.getQuartierGroupementDao());
        withCursor.put("SECTEUR", db.getSecteurDao());
        withCursor.put("UNITE", db.getUniteDao());
        withCursor.put("VILLE_TERRITOIRE", db.getVilleTerritoireDao());
        withCursor.put("MINISTERE", db.getMinistereDao());
        withCursor.put("TITRE", db.getTitreDao());
        withCursor.put("BANQUE", db.getBanqueDao());
        withCursor.put("MARQUE", db.getMarqueDao());
        withCursor.put("MODELE", db.getModeleDao());
        withCursor.put("TYPE_VEHICULE", db.getTypeVehiculeDao());
        withCursor.put("NATURE_PERMIS", db.getNaturePermiseDao());
        // Tables without a cursor: only their row counts are compared, and their keys are already
        // the server's table names.
        Map<String, Dao<?, ?>> withoutCursor = new LinkedHashMap<>();
        withoutCursor.put("country", db.getCountryDao());
        withoutCursor.put("personne", db.getPersonneDao());
        withoutCursor.put("taxation", db.getTaxationDao());
        withoutCursor.put("detail_taxation", db.getDetailTaxationDao());
        withoutCursor.put("recensement", db.getRecensementDao());

        assertEventually(() -> {
            withCursor.forEach((table, dao) -> {
                List<JsonObject> rows = server.rows(table.toLowerCase());
                assertEquals(table, rows.size(), count(dao));
                // The cursor must equal the DATE_CREATE of the server's last row of that table.
                String last = rows.get(rows.size() - 1).get("DATE_CREATE").getAsString();
                assertEquals(table, last, Preferences.get("LAST_DATE_" + table));
            });
            withoutCursor.forEach((table, dao) -> assertEquals(table, server.rows(table).size(), count(dao)));
            assertEquals("2850", Preferences.get("TAUX"));
            assertEquals("2024", Preferences.get("YEAR_EXERCICES"));
            // For UID 17 the last tax id is "1700001", unlike the "0" HomeTest expects for user
            // 12.
            assertEquals("1700001", Preferences.get("LAST_TAXE_ID"));
        });
    }

    /** Offline, the country request fails: the user may try again; a server without countries still leads Home. */
    @Test
    public void countryFailureOffersARetryAndNoCountryListStillOpensHome() {
        Preferences.save("UID", "17");
        // The configured port is kept to restore later; port 1 makes every request fail as if
        // offline.
        String port = Preferences.get("CONFIG_PORT");
        Preferences.save("CONFIG_PORT", "1");
        Activity_LoadData load = Robolectric.buildActivity(Activity_LoadData.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Réessayez. Veuillez vérifier votre connexion ou votre IP et PORT.", dialog.getContentText());
        // The progress view is hidden while the error dialog shows.
        assertFalse(load.findViewById(R.id.progrss).isShown());

        Preferences.save("CONFIG_PORT", port);
        // With the country table dropped, the server has no country list, and the retry must still
        // lead to Home.
        server.drop("country");
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idleUntil(() -> shadowOf(load).peekNextStartedActivity() != null);
        assertEquals(Activity_Home.class.getName(),
                shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        // DECONNECT reads "ON" after the download completes.
        assertEquals("ON", Preferences.get("DECONNECT"));
    }

    /**
     * Turns countOf's checked SQLException into an AssertionError, so assertEventually treats a
     * failed count as not ready yet.
     */
    private static long count(Dao<?, ?> dao) {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles until the check passes; past the time limit, fails with the check's own message. */
    private static void assertEventually(Runnable check) {
        // Inside idleUntil an AssertionError means "not yet" and polling goes on. When idleUntil
        // gives up with its own AssertionError, the check runs once more, so the error raised
        // carries the check's message. If that last run passes, the timeout is thrown.
        try {
            idleUntil(() -> {
                try {
                    check.run();
                    return true;
                } catch (AssertionError notYet) {
                    return false;
                }
            });
        } catch (AssertionError timeout) {
            check.run();
            throw timeout;
        }
    }
}
