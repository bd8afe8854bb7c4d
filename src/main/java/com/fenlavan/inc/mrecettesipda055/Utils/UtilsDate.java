/*
 * Formats the current time and parses stored dates with the one pattern FORMAT and Locale.US, so
 * digits are the same whatever the device language. Parsed dates come back as epoch milliseconds,
 * directly comparable with getTimeStamp().
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the server's DATE_CREATE format, and timestamps in milliseconds.
 */
public class UtilsDate {
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getDate() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Parses a date in FORMAT; the result is in the same unit as getTimeStamp(). Unreadable text
     * gives 0.
     */
    public static long getTimeStamp(String date) {
        try {
            // SimpleDateFormat is not thread-safe, so each call makes its own. Parsing uses the
            // device's default time zone, so one date text gives different milliseconds in
            // different zones.
            return new SimpleDateFormat(FORMAT, Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
