/*
 * Builds reference strings that start with the stored USER_ID preference. One method builds them
 * from a sequence number, padded toward five digits, and a year suffix. The other builds them from
 * a long value, placed after the ID padded to four characters and an AM marker.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;

public class GenerateTaxe {
    /**
     * Example: with USER_ID "12", last 42 and year "Y", this returns "1200042/Y"; values from 0 to
     * 9 get four leading zeros.
     */
    public  static  String getTaxe(int last, String year){
        String USER_ID = Preferences.get("USER_ID");
        String value;
        if(last == 0){
            value = USER_ID+"0000"+last +"/"+year;
        }else if(last > 0 && last <10){
            value = USER_ID+"0000"+last +"/"+year;
        } else if(last >= 10 && last <100){
            value = USER_ID+"000"+last +"/"+year;
        }else if(last >= 100 && last <1000){
            value = USER_ID+"00"+last +"/"+year;
        } else if(last >= 1000 && last <10000){
            value = USER_ID+"0"+last +"/"+year;
        } else {
            value = last +"/"+year;
        }
        return value;
    }

    /**
     * Example: with USER_ID "7" and date 123, this returns "7000AM123"; the zeros follow the ID,
     * and IDs of four or more characters are not padded.
     */
    public  static  String getTaxe(long date){
        String USER_ID = Preferences.get("USER_ID");
        String value;
        int size = USER_ID.length();
        if(size == 1){
            value = USER_ID+"000AM"+date;
        }else if(size == 2){
            value = USER_ID+"00AM"+date;
        }else if(size == 3){
            value = USER_ID+"0AM"+date;
        }else {
            value = USER_ID+"AM"+date;
        }
        return value;
    }

}
