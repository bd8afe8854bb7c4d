/*
 * Checks DAO queries directly against the app's database under Robolectric, with no server. It
 * covers name searches filtered by statut for personnes and taxations, and the look-up of
 * quartiers by a comma-separated list of native ids.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import static org.junit.Assert.assertEquals;

import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The DAO look-ups by name and status, and by a list of server ids. */
@RunWith(RobolectricTestRunner.class)
public class SearchDaoTest {

    @Test
    public void searchByStatutKeepsTheNamesWithThatStatut() {
        // One row of each statut, 0 and 1, goes into both tables, all sharing a name part.
        for (int statut = 0; statut < 2; statut++) {
            EPersonne personne = new EPersonne();
            personne.setName("Kasongo " + statut);
            personne.setPostnom("Mwamba");
            personne.setDate_update("2024-05-02 10:00:00");
            personne.setStatut(statut);
            PersonneDao.create(personne);
            ETaxation taxation = new ETaxation();
            taxation.setName("Péage Isiro " + statut);
            taxation.setStatut(statut);
            TaxationDao.create(taxation);
        }

        // Both personnes contain "Kasongo", so the statut alone leaves only one.
        List<EPersonne> personnes = PersonneDao.searchByStatut("Kasongo", 1);
        assertEquals(1, personnes.size());
        assertEquals("Kasongo 1", personnes.get(0).getName());
        List<ETaxation> taxations = TaxationDao.searchByStatut("Isiro", 1);
        assertEquals(1, taxations.size());
        assertEquals("Péage Isiro 1", taxations.get(0).getName());
    }

    @Test
    public void getQuartierGroupementReturnsTheRowsOfTheGivenIds() {
        for (int id : new int[]{3, 7, 9}) {
            EQuartierGroupement quartier = new EQuartierGroupement();
            quartier.setId_native(id);
            quartier.setName("Quartier " + id);
            QuartierGroupementDao.create(quartier);
        }

        // Ids 3 and 7 are asked for out of 3, 7 and 9; the test expects them in that order.
        List<EQuartierGroupement> found = QuartierGroupementDao.getQuartierGroupement("3,7", "");
        assertEquals(2, found.size());
        assertEquals("Quartier 3", found.get(0).getName());
        assertEquals("Quartier 7", found.get(1).getName());
    }
}
