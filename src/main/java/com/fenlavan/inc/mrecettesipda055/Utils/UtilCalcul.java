/*
 * Computes an act's amount as its rate times the integer in param[2], plus its technical and
 * administrative fees. For example, rate 2, param[2] "5" and fees of 3 and 4 give 17.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import com.fenlavan.inc.mrecettesipda055.Entites.EActe;

public class UtilCalcul {
    public static double getMontant(EActe acte, String[] param){
        double montant = (acte.getTaux() * Integer.valueOf(param[2])) + acte.getFrais_technique() + acte.getFrais_admin();
        return montant;
    }

}
