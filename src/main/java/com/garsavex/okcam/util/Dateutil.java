package com.garsavex.okcam.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Dateutil {
    /** GPS record time, as in "2024/01/01 12:00:00". */
    private static final String GPS_TIME = "yyyy/MM/dd HH:mm:ss";

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** Seconds since the epoch of a GPS record time; 0 when it does not parse. */
    public static long getStringToSecond(String time) {
        if (time == null) return 0;
        try {
            return new SimpleDateFormat(GPS_TIME, Locale.ENGLISH).parse(time.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
