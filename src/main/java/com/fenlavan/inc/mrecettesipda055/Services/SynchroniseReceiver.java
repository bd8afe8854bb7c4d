/*
 * Handles a broadcast by checking connectivity through the app's helper and, when connected,
 * pushing every locally stored bug report to the server one at a time. The class also holds
 * taxpayer and census push routines that follow the same ordering rule: census records go out only
 * once no taxpayer with status 0 remains.
 */
package com.fenlavan.inc.mrecettesipda055.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlavan.inc.mrecettesipda055.Dao.BugDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EBugs;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsConnexionData;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsSynchronisation;

import java.util.ArrayList;
import java.util.List;

public class SynchroniseReceiver extends BroadcastReceiver {

    /**
     * The tag is built from the class's simple name, so it follows any rename.
     */
    static String TAG = SynchroniseReceiver.class.getSimpleName();
    private String ACTION_INTENT = "action.lesten_synchronise";


    @Override
    public void onReceive(Context context, Intent intent) {
        // No try/catch surrounds this call, so an exception thrown while uploading bugs propagates
        // out of onReceive.
        if (UtilsConnexionData.isConnected(context)){
            uploadBugs(context);
        }
    }


    /**
     * Envoi le redevable local au serveur [REDEVABLE]
     */
    private void uploadRedevable(Context context) {
        if (PersonneDao.count(0) > 0){
            List<EPersonne> ePersonnes = new ArrayList<>();
            ePersonnes.addAll(PersonneDao.getAll(0));
            for (EPersonne item : ePersonnes){
                // Only the exact, case-sensitive "person" goes to the natural-person upload;
                // anything else is sent as a legal entity.
                if (item.getPerson_type().equals("person")){
                    UtilsSynchronisation.loadPersonnePhysique(context, item);
                }else{
                    UtilsSynchronisation.loadPersonneMorale(context, item);
                }
            }
        }
    }


    /**
     * Envoi les bugs enregistres localement au serveur
     */
    private void uploadBugs(Context context) {
        // An empty bug table sends nothing. Otherwise all rows are read with one getAll call,
        // copied, and passed to UtilsSynchronisation.uploadBugs one item at a time.
        if (BugDao.count() > 0 ){
            List<EBugs> eBugs = new ArrayList<>();
            eBugs.addAll(BugDao.getAll());
            for (EBugs item : eBugs){
                UtilsSynchronisation.uploadBugs(context, item);
            }
        }
    }


    /**
     * Envoi le recensement local au serveur [RECENSEMENT], une fois les redevables synchronises
     */
    private void uploadRecensement(Context context) {
        if (PersonneDao.count(0) == 0 ){
            List<ERecensement> eRecensemens = new ArrayList<>();
            eRecensemens.addAll(RecensementDao.getAll(0));
            for (ERecensement item : eRecensemens){
                if (item.getOptique().equals("concession")){
                    UtilsSynchronisation.loadRecensementConcession(context, item);
                }else if (item.getOptique().equals("propriete")){
                    UtilsSynchronisation.loadRecensementPropriete(context, item);
                }else if (item.getOptique().equals("location")){
                    // "location" records share the propriete upload, and any other unmatched
                    // optique value falls through to loadRecensementAutre.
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
