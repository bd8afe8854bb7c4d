/*
 * Seeds the stored preferences with defaults and builds random digit strings.
 * initialiseKeysPreference writes a default only when Preferences.get returns null for its key, so
 * calling it at every start keeps values already saved. The per-table LAST_DATE cursors copy the
 * stored TIME_STAMP_REF, which is written just before them, so that key must be set first.
 * getRandomStringNumeric shares no state with the preference code.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import com.fenlavan.inc.mrecettesipda055.Memory.Keys;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;

import java.security.SecureRandom;

public class Utils {
    /**
     * Earlier than any row of the server: the first download asks for everything after it.
     */
    public static final String TIME_STAMP_REF = "2000-01-01 00:00:00";

    /**
     * The cursor keys that initialiseKeysPreference seeds with the reference date; a cursor key
     * not listed here is left unset by that method.
     */
    private static final String[] LAST_DATE_KEYS = {
            Keys.PreferencesKeys.LAST_DATE_PERSONNE, Keys.PreferencesKeys.LAST_DATE_FAIT,
            Keys.PreferencesKeys.LAST_DATE_SECTEUR, Keys.PreferencesKeys.LAST_DATE_COMMUNE_SECTEUR,
            Keys.PreferencesKeys.LAST_DATE_QUARTIER_GROUPEMENT, Keys.PreferencesKeys.LAST_DATE_VILLE_TERRITOIRE,
            Keys.PreferencesKeys.LAST_DATE_MINISTERE, Keys.PreferencesKeys.LAST_DATE_BANQUE,
            Keys.PreferencesKeys.LAST_DATE_UNITE, Keys.PreferencesKeys.LAST_DATE_CATEGORIE,
            Keys.PreferencesKeys.LAST_DATE_PROFESSION, Keys.PreferencesKeys.LAST_DATE_NATURE_PERMIS,
            Keys.PreferencesKeys.LAST_DATE_TITRE, Keys.PreferencesKeys.LAST_DATE_MODELE,
            Keys.PreferencesKeys.LAST_DATE_MARQUE, Keys.PreferencesKeys.LAST_DATE_ACTE,
            Keys.PreferencesKeys.LAST_DATE_TYPE_VEHICULE};

    /**
     * Gives a default to each key that is absent and leaves the others as they are. TAUX and
     * LAST_TAXE_ID stay unset: their readers take null as "not loaded yet".
     */
    public static void initialiseKeysPreference() {
        saveIfAbsent(Keys.PreferencesKeys.DATE_SYSTEM, "0");
        saveIfAbsent(Keys.PreferencesKeys.TIME_STAMP_REF, TIME_STAMP_REF);
        for (String key : LAST_DATE_KEYS) {
            // Reads the stored reference instead of the constant, so a TIME_STAMP_REF saved
            // earlier with another value is what new cursors start from.
            saveIfAbsent(key, Preferences.get(Keys.PreferencesKeys.TIME_STAMP_REF));
        }
        saveIfAbsent(Keys.PreferencesKeys.HOSTNAME, "server.example");
        saveIfAbsent(Keys.PreferencesKeys.PORT, "8090");
    }

    private static void saveIfAbsent(String key, String value) {
        if (Preferences.get(key) == null) {
            Preferences.save(key, value);
        }
    }

    /**
     * length decimal digits, leading zeros kept.
     */
    public static String getRandomStringNumeric(int length) {
        // A length of 0 or less skips the loop and returns an empty string; length 4 may give
        // "0071", since each digit is drawn from 0 to 9 independently.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
