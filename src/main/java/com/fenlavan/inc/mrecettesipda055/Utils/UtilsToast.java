/*
 * Shows a toast on the given context, with its duration chosen from the message type.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import android.content.Context;
import android.widget.Toast;

public class UtilsToast {
    /**
     * Errors and warnings stay longer on screen than successes.
     */
    public static void showToast(Context context, String message, ETypeMessage type) {
        // Any type other than SUCCES, null included, gets LENGTH_LONG.
        int duration = (type == ETypeMessage.SUCCES) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        Toast.makeText(context, message, duration).show();
    }
}
