/*
 * Shows and hides a ProgressDialog only when the call can succeed.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class Progress {
    public static void showProgress(Activity activity, ProgressDialog progressDialog) {
        // Skips show for a null or finishing activity, whose window is going away, and for a
        // dialog already showing; progressDialog itself must not be null.
        if (activity != null && !activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when the dialog is not showing.
     */
    public static void hiddenProgress(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
