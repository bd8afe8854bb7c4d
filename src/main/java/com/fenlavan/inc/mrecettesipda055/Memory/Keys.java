/*
 * Defines string keys grouped in the nested PreferencesKeys class, where each value is identical
 * to its constant name. Lookups built from these keys match on the exact string, so only the value
 * matters. UID also serves as the form field name in IHttpRestrofit.addTaxation, which ties this
 * class to the server request format.
 */
package com.fenlavan.inc.mrecettesipda055.Memory;

public class Keys {
    /**
     * Renaming a constant is harmless, but changing its value makes lookups miss anything keyed
     * under the old string.
     */
    public static class PreferencesKeys{
        public static final String DECONNECT = "DECONNECT";
        /**
         * The same string is the form field name that addTaxation uses to send the user id.
         * Editing it here changes the request as well as any stored key.
         */
        public static final String UID = "UID";
        public static final String USER_PSEUDO = "USER_PSEUDO";
        public static final String USER_PASS_WORD = "USER_PASS_WORD";
        public static final String LOAD_DATA_FIRST = "LOAD_DATA_FIRST";

        /**
         * The name and value are both spelled DOWLOAD. Code that uses a corrected spelling would
         * build a different key and not find this one.
         */
        public static final String FIRST_LEVEL_DOWLOAD_DATA = "FIRST_LEVEL_DOWLOAD_DATA";

        public static final String USER_INFOS  = "USER_INFOS";
        public static final String CENTER_NAME = "CENTER_NAME";
        public static final String CENTER_ID = "CENTER_ID";
        public static final String INITIALISER_TAXE = "INITIALISER_TAXE";

        /**
         * CONFIG_IP/CONFIG_PORT and HOSTNAME/PORT are separate strings. A value written under one
         * pair is not visible under the other.
         */
        public static final String CONFIG_IP = "CONFIG_IP";
        public static final String CONFIG_PORT = "CONFIG_PORT";

        public static final String DATE_TAUX = "DATE_TAUX";
        public static final String TAUX = "TAUX";
        public static final String FINISH_AUTH = "FINISH_AUTH";
        public static final String PROFIL_USER = "PROFIL_USER";

        public static final String HOSTNAME = "HOSTNAME";
        public static final String PORT = "PORT";
        public static final String USER_NAME = "USER_NAME";
        public static final String KEY = "KEY";

        public static final String YEAR_EXERCICES = "YEAR_EXERCICES";
        public static final String USER_ID = "USER_ID";
        public static final String LAST_TAXE_ID = "LAST_TAXE_ID";


        public static final String DATE_SYSTEM = "DATE_SYSTEM";
        public static final String TIME_STAMP_REF = "TIME_STAMP_REF";

        /**
         * There is one LAST_DATE key per reference table. Each shares its suffix with a
         * URL_REQUEST_POST_ path in Parameters, and COUNTRY is the only such endpoint with no
         * matching key.
         */
        public static final String LAST_DATE_PERSONNE = "LAST_DATE_PERSONNE";
        public static final String LAST_DATE_FAIT = "LAST_DATE_FAIT";
        public static final String LAST_DATE_SECTEUR = "LAST_DATE_SECTEUR";
        public static final String LAST_DATE_COMMUNE_SECTEUR = "LAST_DATE_COMMUNE_SECTEUR";
        public static final String LAST_DATE_QUARTIER_GROUPEMENT = "LAST_DATE_QUARTIER_GROUPEMENT";
        public static final String LAST_DATE_VILLE_TERRITOIRE = "LAST_DATE_VILLE_TERRITOIRE";
        public static final String LAST_DATE_MINISTERE = "LAST_DATE_MINISTERE";
        public static final String LAST_DATE_BANQUE = "LAST_DATE_BANQUE";
        public static final String LAST_DATE_UNITE = "LAST_DATE_UNITE";
        public static final String LAST_DATE_CATEGORIE = "LAST_DATE_CATEGORIE";
        public static final String LAST_DATE_PROFESSION = "LAST_DATE_PROFESSION";
        public static final String LAST_DATE_NATURE_PERMIS = "LAST_DATE_NATURE_PERMIS";
        public static final String LAST_DATE_TITRE = "LAST_DATE_TITRE";
        public static final String LAST_DATE_MODELE = "LAST_DATE_MODELE";
        public static final String LAST_DATE_MARQUE = "LAST_DATE_MARQUE";
        public static final String LAST_DATE_ACTE = "LAST_DATE_ACTE";
        public static final String LAST_DATE_TYPE_VEHICULE = "LAST_DATE_TYPE_VEHICULE";

    }
}
