/*
 * Stores two bug reports, fires the synchronise broadcast and checks that the receiver empties the
 * local bug table. Only the report whose contents are not "http echec" may reach the server. It
 * first checks that the app registered SynchroniseReceiver as exported.
 */
package com.fenlavan.inc.mrecettesipda055.Services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.BugDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EBugs;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

public class SynchroniseReceiverTest extends AppTestBase {

    @Test
    public void broadcastSendsEachStoredBugAndDeletesItDroppingHttpEchecUnsent() {
        // The action comes from outside the app, so the receiver is exported.
        ShadowApplication.Wrapper registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                .stream().filter(w -> w.broadcastReceiver instanceof SynchroniseReceiver).findFirst().get();
        // The mask tests only the exported bit, so other flags on the registration do not affect
        // the check.
        assertEquals(Context.RECEIVER_EXPORTED, registered.flags & Context.RECEIVER_EXPORTED);
        // The report with contents "http echec" must be deleted locally without being posted.
        BugDao.create(new EBugs("Activity_Synchrosize_Data", "http echec", "2024-03-11 10:20:00", "mobile", "agent1", ""));
        BugDao.create(new EBugs("Frag_Detail_Taxe", "JSONException: detailTaxation", "2024-03-11 10:21:00", "mobile", "agent1", ""));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Constant.ACTION_LESTEN_SYNCHRONISE));
        // Done once the local table is empty, because both reports are deleted whether sent or
        // not.
        idleUntil(() -> BugDao.count() == 0);

        List<JsonObject> sent = server.rows("bug");
        assertEquals(1, sent.size());
        assertEquals("JSONException: detailTaxation", sent.get(0).get("contents").getAsString());
    }
}
