/*
 * Callback contract that reports a failure either as a message string or as a JSON object.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import org.json.JSONObject;

public interface ConnexionCallback {
    void onError(String errorMessage);
    void errorJson(JSONObject response);
}
