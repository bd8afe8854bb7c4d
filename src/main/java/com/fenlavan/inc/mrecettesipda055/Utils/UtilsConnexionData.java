/*
 * Reports whether the device has a connected active network, read from ConnectivityManager's
 * active NetworkInfo. Any exception during the lookup is answered as not connected.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilsConnexionData {
    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network gives null, which counts as offline.
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
