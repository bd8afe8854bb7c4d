/*
 * Resolves the server host and port from preferences. A non-empty CONFIG_IP, with CONFIG_PORT,
 * takes priority. A null or empty CONFIG_IP falls back to HOSTNAME and PORT.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;

public class UtilEServeur {
    public static EServeur getServeur(){
        EServeur eServeur = new EServeur();
        String conf = Preferences.get("CONFIG_IP");
        if(conf != null){
            if(conf.equals("")){
                eServeur.setHOSTNAME(Preferences.get("HOSTNAME"));
                eServeur.setPORT(Preferences.get("PORT"));
            }else{
                eServeur.setHOSTNAME(Preferences.get("CONFIG_IP"));
                eServeur.setPORT(Preferences.get("CONFIG_PORT"));
            }
        }else{
            eServeur.setHOSTNAME(Preferences.get("HOSTNAME"));
            eServeur.setPORT(Preferences.get("PORT"));
        }

        // Only the hostname decides the result, so a server with a null port is still returned,
        // while a missing hostname gives null instead of an empty server.
        if(eServeur.getHOSTNAME()== null){
            return null;
        }else{
            return eServeur;
        }
    }
}
