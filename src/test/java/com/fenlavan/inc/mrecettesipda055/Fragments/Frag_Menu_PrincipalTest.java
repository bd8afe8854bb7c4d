/*
 * Checks that the home screen's taxation card opens Activity_Select_Taxe only once the day's rate,
 * an acte and the last ticket number are stored; before that it shows a dialog instead.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Home;
import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Select_Taxe;
import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class Frag_Menu_PrincipalTest extends AppTestBase {

    @Test
    public void taxationCardIsRefusedUntilTheRateActesAndLastNumberAreStored() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // Lets the home screen's start-up work run before the click.
        idleUntil(() -> true);

        home.findViewById(R.id.containe_help_taxation).performClick();
        // With nothing stored, the dialog mentions the day's rate and no activity is started.
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().contains("taux du jour"));
        assertNull(shadowOf(home).getNextStartedActivity());

        Preferences.save("TAUX", "2850");
        EActe acte = new EActe();
        acte.setId_native(1);
        acte.setName("Vignette automobile");
        ActeDao.create(acte);
        // "0" counts as a stored last number; the test does not check the three conditions
        // separately.
        Preferences.save("LAST_TAXE_ID", "0");
        home.findViewById(R.id.containe_help_taxation).performClick();
        assertEquals(Activity_Select_Taxe.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
