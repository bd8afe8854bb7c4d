/*
 * Integer constants named for a QR scan request and a decode code.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

public class RequestCode {
    public final static int REQUEST_CODE_QR_SCAN=101;
    public final static int DECODE_CODE=200;
}
