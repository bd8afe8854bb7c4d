/*
 * Callback that receives a JSON object on success or an error string.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import org.json.JSONObject;

public interface HttpCallbackJSON {
    void onSuccess(JSONObject result);

    void onError(String error);
}
