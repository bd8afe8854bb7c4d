/*
 * Checks which taxpayer list fragment each screen shows for the local personne rows: empty
 * fragments when there are none, then lists filtered by statut, 0 for still to send and 1 for
 * already sent. person() creates the rows directly through PersonneDao. The screens reload after a
 * pause and resume, or when a bottom navigation item is selected again. Row taps either open the
 * census screen or upload the taxpayer, and the tests count the server's rows to see which uploads
 * happened.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Add_Recensement;
import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Home;
import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Patern;
import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The taxpayer lists of Activity_Patern and of Activity_Home's bottom navigation. */
public class PersonneListTest extends AppTestBase {

    @Test
    public void paternShowsTheEmptyStateThenEveryTaxpayerWhoseRowOpensItsCensus() {
        ActivityController<Activity_Patern> controller = Robolectric.buildActivity(Activity_Patern.class).setup();
        idle();
        // With no personne stored, the container holds the empty-state fragment.
        assertTrue(shown(controller.get()) instanceof Frag_Empty_Recensement);

        EPersonne local = person("Kasongo", 0, 0);
        person("Bangala", 1, 1);
        // Pause and resume make the screen reload its rows, so the full list replaces the empty
        // state.
        controller.pause().resume();
        idle();
        assertTrue(shown(controller.get()) instanceof Frag_Personne_All);
        // Frag_Personne_All lists both statuts, with Bangala first.
        assertEquals("Bangala, Kasongo", names(controller.get()));

        row(controller.get(), 1).performClick();
        Intent census = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Activity_Add_Recensement.class.getName(), census.getComponent().getClassName());
        // The census screen gets the taxpayer's local id in ID_PERSONNE.
        assertEquals(local.getId(), census.getIntExtra(Constant.ID_PERSONNE, -1));
        row(controller.get(), 0).performClick();
        // The Bangala row, which has statut 1 and id_native 1, passes 1.
        assertEquals(1, shadowOf(controller.get()).getNextStartedActivity().getIntExtra(Constant.ID_PERSONNE, -1));
    }

    @Test
    public void homeListsTaxpayersByStatutAndSendsOnlyOneStillToSend() {
        Preferences.save("USER_ID", "12");
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.my_bottom_navigation);
        // Selecting an item swaps the fragment in the container, and idle() lets that transaction
        // run.
        navigation.setSelectedItemId(R.id.act_liste_redevable);
        idle();
        assertTrue(shown(home) instanceof Frag_Empty_Personne);
        navigation.setSelectedItemId(R.id.act_synchronise);
        idle();
        assertTrue(shown(home) instanceof Frag_Empty_Synchronise);

        EPersonne local = person("Kasongo", 0, 0);
        EPersonne sent = person("Bangala", 1, 1);
        navigation.setSelectedItemId(R.id.act_liste_redevable);
        idle();
        // The redevables tab lists only the statut 1 taxpayer.
        assertTrue(shown(home) instanceof Frag_Personne);
        assertEquals("Bangala", names(home));
        // The server's row count before any click, so the test can prove how many uploads
        // happened.
        int before = server.rows("personne").size();
        // On a taxpayer already sent, the update button only shows a toast.
        row(home, 0).findViewById(R.id.BtUpdate).performClick();
        assertEquals("Ce redevable est déjà envoyé au serveur", ShadowToast.getTextOfLatestToast());
        navigation.setSelectedItemId(R.id.act_synchronise);
        idle();
        assertTrue(shown(home) instanceof Frag_Personne_Synchronise);
        // The synchronise tab lists only the statut 0 taxpayer.
        assertEquals("Kasongo", names(home));

        row(home, 0).findViewById(R.id.BtUpdate).performClick();
        long end = System.currentTimeMillis() + 1000;
        // Waits for the row to turn statut 1 and for at least one second to pass, so any second
        // upload from the same click would also reach the server before the count.
        idleUntil(() -> PersonneDao.getId(local.getId()).getStatut() == 1 && System.currentTimeMillis() > end);
        List<JsonObject> held = server.rows("personne");
        assertEquals(before + 1, held.size());
        assertEquals("Kasongo", held.get(held.size() - 1).get("NAME").getAsString());
        // The sent taxpayer's id_native stays 1.
        assertEquals(1, PersonneDao.getId(sent.getId()).getId_native());
    }

    /**
     * Creates a local taxpayer with the given statut and id_native and returns the same entity,
     * whose local id the tests then read.
     */
    private static EPersonne person(String name, int statut, int id_native) {
        EPersonne personne = new EPersonne();
        personne.setName(name);
        personne.setPostnom("");
        personne.setDate_update("2024-05-02 10:00:00");
        personne.setPerson_type("person");
        personne.setSexe("m");
        personne.setStatut(statut);
        personne.setId_native(id_native);
        PersonneDao.create(personne);
        return personne;
    }

    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ConteneurBase);
    }

    private static View row(AppCompatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.personne_recyclerview);
        // Takes the row by adapter position rather than by child index; the holder is null if that
        // position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String names(AppCompatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.personne_recyclerview);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins the designations of the laid-out rows with ", " in display order.
            names.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_designation)).getText());
        }
        return names.toString();
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms, running posted work and anything delayed up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
