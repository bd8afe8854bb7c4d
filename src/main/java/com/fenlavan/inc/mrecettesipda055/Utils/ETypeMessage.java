/*
 * Three message kinds: error, success and warning.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

public enum ETypeMessage {
    ERROR, SUCCES, WARNING
}
