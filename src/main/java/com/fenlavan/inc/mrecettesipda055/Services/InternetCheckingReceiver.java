/*
 * Reacts to a broadcast by checking that a network is active and connected, then runs a fixed sync
 * sequence: fetch the daily rate, push pending taxpayers, then push census records. The census
 * step re-reads the count of status-0 taxpayers, so census records go out in the same pass only if
 * that count is already zero when the step runs. Any exception stops the remaining steps and is
 * only printed.
 */
package com.fenlavan.inc.mrecettesipda055.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsConnexionData;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsSynchronisation;

import java.util.ArrayList;
import java.util.List;

public class InternetCheckingReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Both the platform's active network info and the app's own connectivity helper must
            // report a connection. A null active network skips all syncing.
            if (activeNetwork != null && activeNetwork.isConnected() && UtilsConnexionData.isConnected(context)) {
                // RECUPERER LE TAUX DE JOUR
                UtilsSynchronisation.loadTauxJour(context);

                // PUSH le redevable si la table est non vide.
                uploadRedevable(context);

                // PUSH le Recensement si aucun redevable n'est en attente.
                uploadRecensement(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Envoi le redevable local au serveur [REDEVABLE]
     */
    private void uploadRedevable(Context context) {
        // The rows read with status 0 are copied into a new list before the loop. The census step
        // uses the same status 0 to decide that no taxpayer is still waiting.
        if (PersonneDao.count(0) > 0){
            List<EPersonne> ePersonnes = new ArrayList<>();
            ePersonnes.addAll(PersonneDao.getAll(0));
            for (EPersonne item : ePersonnes){
                // The match is exact and case-sensitive: only "person" goes to the natural-person
                // upload, and every other type is sent as a legal entity. A null type throws,
                // which ends the whole pass in onReceive's catch.
                if (item.getPerson_type().equals("person")){
                    UtilsSynchronisation.loadPersonnePhysique(context, item);
                }else{
                    UtilsSynchronisation.loadPersonneMorale(context, item);
                }
            }
        }
    }


    /**
     * Envoi le recensement local au serveur [RECENSEMENT], une fois les redevables synchronises
     */
    private void uploadRecensement(Context context) {
        // Census is held back while any taxpayer with status 0 is still pending locally.
        if (PersonneDao.count(0) == 0 ){
            List<ERecensement> eRecensemens = new ArrayList<>();
            eRecensemens.addAll(RecensementDao.getAll(0));
            for (ERecensement item : eRecensemens){
                // Records are dispatched on optique. "location" reuses the propriete upload, and
                // any unmatched value, including different casing, falls through to
                // loadRecensementAutre. A null optique throws.
                if (item.getOptique().equals("concession")){
                    UtilsSynchronisation.loadRecensementConcession(context, item);
                }else if (item.getOptique().equals("propriete")){
                    UtilsSynchronisation.loadRecensementPropriete(context, item);
                }else if (item.getOptique().equals("location")){
                    UtilsSynchronisation.loadRecensementPropriete(context, item);
                } else if (item.getOptique().equals("vehicule")){
                    UtilsSynchronisation.loadRecensementVehicule(context, item);
                } else{
                    UtilsSynchronisation.loadRecensementAutre(context, item);
                }
            }
        }
    }
}
