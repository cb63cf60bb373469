package com.garsavex.okcam.camera.sunplus.tool;

/**
 * Fits a stream command such as "H264?W=1920&H=1080&BR=12000000" to the software decoder, which
 * takes at most 1280x720: larger sizes become W=1280&H=720, the rest is kept.
 */
public class ResolutionConvert {
    public static String convert(String cmd) {
        if (cmd == null) return null;
        java.util.regex.Matcher w = java.util.regex.Pattern.compile("W=(\\d+)").matcher(cmd);
        if (w.find() && Integer.parseInt(w.group(1)) > 1280) {
            return cmd.replaceFirst("W=\\d+", "W=1280").replaceFirst("H=\\d+", "H=720");
        }
        return cmd;
    }
}
