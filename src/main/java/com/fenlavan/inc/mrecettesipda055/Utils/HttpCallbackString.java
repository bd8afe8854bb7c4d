/*
 * Callback that receives a string result on success or an error message.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

public interface HttpCallbackString {
    void onSuccess(String result);

    void onError(String error);
}
