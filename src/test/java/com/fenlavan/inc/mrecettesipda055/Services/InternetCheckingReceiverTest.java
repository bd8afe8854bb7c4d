/*
 * Drives the network-triggered upload in two passes. A local taxpayer with two census rows is
 * created. The first network broadcast must send the taxpayer and relink both rows to the ID the
 * server returns. The second broadcast must then send the census rows. The idleUntil conditions
 * are the only sign that each asynchronous pass has finished.
 */
package com.fenlavan.inc.mrecettesipda055.Services;

import static org.junit.Assert.assertEquals;


import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** The background upload the Application's receiver runs when the network comes. */
public class InternetCheckingReceiverTest extends AppTestBase {

    @Test
    public void networkBroadcastSendsTaxpayersThenEachOfTheirCensusRows() {
        Preferences.save("USER_ID", "12");
        EPersonne personne = new EPersonne();
        personne.setName("Kasongo");
        personne.setPostnom("Mwamba");
        personne.setPerson_type("person");
        personne.setSexe("m");
        personne.setDate_update("2024-05-02 10:00:00");
        PersonneDao.create(personne);
        for (String name : new String[]{"1204718", "1204719"}) {
            ERecensement recensement = new ERecensement();
            recensement.setName(name);
            // Linked by the local row ID, which the first pass must replace with the server's ID.
            recensement.setPerson(personne.getId());
            recensement.setOptique("concession");
            recensement.setDate_update("2024-05-02 10:05:00");
            RecensementDao.create(recensement);
        }

        network();
        // Waits until both census rows are found under the taxpayer's server ID (id_native), which
        // shows the relink was written locally.
        idleUntil(() -> RecensementDao.getAllRedevable(PersonneDao.getId(personne.getId()).getId_native()).size() == 2);
        assertEquals("2850", Preferences.get("TAUX"));
        JsonObject sentPersonne = last("personne");
        assertEquals("Kasongo", sentPersonne.get("NAME").getAsString());
        // The ID the server assigned must be the one saved locally as id_native.
        assertEquals(sentPersonne.get("ID").getAsInt(), PersonneDao.getId(personne.getId()).getId_native());
        assertEquals(0, PersonneDao.count(0));
        // The server holds a single recensement row after the first pass, so the census rows do
        // not both go up with their taxpayer.
        assertEquals(1, server.rows("recensement").size());

        network();
        idleUntil(() -> RecensementDao.count(0) == 0);
        List<JsonObject> sent = server.rows("recensement");
        assertEquals(3, sent.size());
        // Rows 1 and 2 must reference the taxpayer by the server's ID, not by the local one.
        for (JsonObject sentRecensement : sent.subList(1, 3)) {
            assertEquals(sentPersonne.get("ID").getAsInt(), sentRecensement.get("PERSON").getAsInt());
        }
        assertEquals(2, RecensementDao.count(1));
    }

    /**
     * Throws IndexOutOfBoundsException when the table holds no rows.
     */
    private JsonObject last(String table) {
        List<JsonObject> rows = server.rows(table);
        return rows.get(rows.size() - 1);
    }
}
