/*
 * Formats durations given in seconds as clock-style strings, and parses a date string with a
 * caller-supplied pattern. The duration methods work on plain integer arithmetic and keep no
 * state.
 */
package com.garsavex.okcam.camera.sunplus.tool;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Parses str2 with formatStr in the default locale and reads the year, month, day, hour and
     * minute of both that date and the current time, then returns an empty string in every case; a
     * ParseException is printed and also ends in the empty string.
     */
    public static String getTimeStr(Context context, String formatStr, String str2){
        Date now = null;
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            date = sdf.parse(str2);
            now = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int d0_year = c.get(Calendar.YEAR);
            int d0_month = c.get(Calendar.MONTH);
            int d0_day = c.get(Calendar.DAY_OF_MONTH);
            int d0_hour = c.get(Calendar.HOUR_OF_DAY);
            int d0_minute = c.get(Calendar.MINUTE);
            c.setTime(now);
            int d_year = c.get(Calendar.YEAR);
            int d_month = c.get(Calendar.MONTH);
            int d_day = c.get(Calendar.DAY_OF_MONTH);
            int d_hour = c.get(Calendar.HOUR_OF_DAY);
            int d_minute = c.get(Calendar.MINUTE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hours are not capped at 24, so 360000 gives "100:00:00"; for 3725, 3725/3600 = 1 hour,
     * 125/60 = 2 minutes and 3725%60 = 5 seconds give "01:02:05".
     */
    public static String secondsToHours(int seconds) {
        int Hour = seconds / 60 / 60;
        int min = seconds%3600 / 60 ;
        int sec = seconds%60 ;

        Integer H = Hour ;
        Integer M = min;
        Integer S = sec;
        String Time = "";
        String HText =  H < 10? "0"+H.toString(): H.toString();
        Time = HText+":";
        String MinText = M<10? Time+"0"+M.toString(): Time+M.toString();
        Time = MinText+":";
        String SecText = S < 10 ? Time+"0"+ S.toString(): Time+S.toString();
        Time = SecText;
        return Time;
    }

    /**
     * Whole hours are dropped, so 3725 gives "02:05", not "62:05".
     */
    public static String secondsToMinutes(int seconds) {
        int min = seconds%3600 / 60 ;
        int sec = seconds%60 ;
        return String.format(Locale.CHINESE,"%02d:%02d", min, sec);
    }

}
