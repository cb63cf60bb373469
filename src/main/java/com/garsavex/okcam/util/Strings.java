package com.garsavex.okcam.util;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class Strings {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    /** True when every character is a digit. */
    public static boolean isNumber(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** True when every character is a Latin letter. */
    public static boolean isEnglish(String s) {
        return s != null && s.matches("[a-zA-Z]+");
    }

    /** "1.5 MB" and the like. */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
