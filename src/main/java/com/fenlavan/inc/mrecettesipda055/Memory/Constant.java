/*
 * Holds shared string constants: a broadcast action name, protocol names, and status values for
 * personnel, entities and visits. The three status groups reuse the same strings, such as
 * "propose" and "annule", so a status value alone cannot tell which group it came from.
 */
package com.fenlavan.inc.mrecettesipda055.Memory;

public class Constant {
    public static final String ACTION_LESTEN_SYNCHRONISE= "action.lesten_synchronise";
    /**
     * This field, like most here, is not final, so an assignment anywhere changes the value for
     * every reader.
     */
    public static String HTTP = "http";
    public static String HTTPS = "https";

    public static String STATUT_PERSONNEL_DEFAULT = "propose";
    public static String STATUT_PERSONNEL_VALIDE= "valide";
    public static String STATUT_PERSONNEL_ANNULE= "annule";


    public static String STATUT_ENTITE_DEFAULT = "propose";
    public static String STATUT_ENTITE_VALIDE= "valide";
    public static String STATUT_ENTITE_ANNULE= "annule";


    /******STATUT VISITE**/
    public static String STATUT_VISITE_REALISE = "realise";
    public static String STATUT_VISITE_DEFAULT = "propose";
    public static String STATUT_VISITE_APPROUVE= "approuve";
    public static String STATUT_VISITE_ANNULE= "annule";

    public static String ID_PERSONNE = "ID_PERSONNE";

}
