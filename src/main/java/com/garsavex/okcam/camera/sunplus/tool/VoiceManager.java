/*
 * Holds process-wide mutable static state: a set of selected MinuteFile items, four strings that
 * start null, three flags and an int that starts at -1.
 */
package com.garsavex.okcam.camera.sunplus.tool;

import com.garsavex.okcam.data.bean.MinuteFile;

import java.util.HashSet;

public class VoiceManager {

    public static HashSet<MinuteFile> selectedMinuteFile = new HashSet<>();
    public static String cameraversion = null;
    public static String obdversion = null;
    public static String xuliehao = null;
    public static String gujianVersion = null;

    public static boolean isRecording = true;
    public static boolean isLogin = false;


    public static boolean isWifiPasswordChange = false;

    public static int number = -1;
}
