/*
 * Keeps one shared instance that holds the camera's menu settings in a map keyed by property name.
 * getState fills the map from Camera.Menu.* and also updates MstarCamera.HAS_SDCARD. The getters
 * read the map by menu id through CameraCommand.PROPERTY, and setCurSate changes it without
 * contacting the camera. Menu lists come either from AUTO_MENU or from the public value arrays,
 * and AutoMenuCheck turns a stored value into its list position. File pages and the firmware
 * version are fetched separately and do not touch the map.
 */
package com.garsavex.okcam.camera.mstar;

import android.text.TextUtils;

import com.garsavex.okcam.data.bean.FileDomain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The MStar camera's settings (read from "Camera.Menu.*" as key=value lines), its folder listings
 * and its firmware version. All calls block on the network.
 */
public class MstarRepository {
    public enum Directory {DCIM, Event, Photo}

    public enum Format {all, jpeg}

    /**
     * These public arrays are the choice lists, in display order, for the ids that staticValues
     * maps: 7, 8, 9, 14, 15, 16, 17 and 19.
     */
    public static final String[] MTD_val = {"OFF", "LOW", "MID", "HIGH"};
    public static final String[] FLICKER_val = {"50Hz", "60Hz"};
    public static final String[] EV_val = {"EVN200", "EVN167", "EVN133", "EVN100", "EVN067", "EVN033", "EV0",
            "EVP033", "EVP067", "EVP100", "EVP133", "EVP167", "EVP200"};
    public static final String[] KEYTONE_val = {"ON", "OFF"};
    public static final String[] POWER_OFF_DELAY_val = {"0SEC", "5SEC", "10SEC", "15SEC", "30SEC", "60SEC"};
    public static final String[] VOLUME_val = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    public static final String[] VIDEO_SOUND_RECORD_val = {"ON", "OFF"};
    public static final String[] LCD_POWER_val = {"ON", "1MIN", "3MIN", "5MIN"};
    /** Menus of the ids without a static list: 0 video res, 1 photo res, 2 loop, 5 AWB, 11 G-sensor, 13 sleep. */
    private static final Map<Integer, String[]> AUTO_MENU = new HashMap<>();

    static {
        AUTO_MENU.put(0, new String[]{"1440P30", "1080P30", "720P30"});
        AUTO_MENU.put(1, new String[]{"14M", "12M", "8M", "5M", "3M", "2M", "1.2M", "VGA"});
        AUTO_MENU.put(2, new String[]{"1MIN", "2MIN", "3MIN", "5MIN", "10MIN"});
        AUTO_MENU.put(5, new String[]{"AUTO", "Daylight", "Cloudy", "Fluorescent1", "Fluorescent2", "Fluorescent3", "Incandescent"});
        AUTO_MENU.put(11, new String[]{"OFF", "LEVEL0", "LEVEL1", "LEVEL2", "LEVEL3", "LEVEL4"});
        AUTO_MENU.put(13, new String[]{"OFF", "1MIN", "2MIN", "3MIN", "5MIN"});
    }

    private static final MstarRepository INSTANCE = new MstarRepository();
    private static final Pattern FILE = Pattern.compile("<file>(.*?)</file>", Pattern.DOTALL);

    /**
     * Keyed by the text after Camera.Menu., which matches the CameraCommand.PROPERTY entries.
     */
    private final Map<String, String> state = new HashMap<>();
    public String hardDogVersion = "";

    public static MstarRepository getInstance() {
        return INSTANCE;
    }

    public static class Menu {
        private final LinkedHashMap<String, String> items = new LinkedHashMap<>();

        Menu(String[] values) {
            // Each item is both its own key and value; LinkedHashMap keeps the array's order for
            // display.
            for (String value : values) items.put(value, value);
        }

        public LinkedHashMap<String, String> getMenuItemIdHashMap() {
            return items;
        }
    }

    /** Reads every setting; false when the camera does not answer OK. */
    public synchronized boolean getState() {
        // The lock covers other getState calls only; the getters and setCurSate read and write the
        // map without it.
        String reply = CameraCommand.sendRequest(CameraCommand.commandGetMenuUrl());
        if (!CameraCommand.checkResponse(reply)) return false;
        for (String line : reply.split("\n")) {
            int eq = line.indexOf('=');
            // For example, Camera.Menu.Videores=1080P30 stores 1080P30 under Videores; lines
            // without = or with another prefix are skipped.
            if (line.startsWith("Camera.Menu.") && eq > 0) {
                state.put(line.substring("Camera.Menu.".length(), eq), line.substring(eq + 1).trim());
            }
        }
        // A failed or missing SD reply sets HAS_SDCARD false, yet getState still reports success.
        String sd = CameraCommand.sendRequest(CameraCommand.commandGetSdcardStatusUrl());
        MstarCamera.HAS_SDCARD = sd != null && sd.contains("READY");
        return true;
    }

    /** Reads the record flag ("Camera.Preview.MJPEG.status.record=Recording"). */
    public boolean getRecordState() {
        String reply = CameraCommand.sendRequest(CameraCommand.commandCameraStautsUrl());
        // Without an OK reply, IS_RECORDING keeps its old value and false is returned.
        if (!CameraCommand.checkResponse(reply)) return false;
        MstarCamera.IS_RECORDING = reply.contains("Camera.Preview.MJPEG.status.record=Recording");
        return true;
    }

    public boolean initDataSource() {
        return getState();
    }

    public String getHardDogVersion() {
        String reply = CameraCommand.sendRequest(CameraCommand.commandGetMenuUrl());
        // Takes the text after the first FWversion= up to the line end; with no reply, the
        // previous value is returned unchanged.
        if (reply != null && reply.contains("Camera.Menu.FWversion=")) {
            hardDogVersion = reply.split("Camera.Menu.FWversion=")[1].split("\n")[0].trim();
        }
        return hardDogVersion;
    }

    /** One page (up to 32) of a folder of camera cam; null when the camera does not answer. */
    public List<FileDomain> getFile(int cam, Directory dir, int from, Format format) {
        // Asks for 32 entries starting at from. The reply is not checked for OK, only scanned for
        // file blocks, so it can yield an empty list.
        String reply = CameraCommand.sendRequest(CameraCommand.commandDirUrl(dir.name(), format.name(), cam, from, 32));
        if (reply == null) return null;
        List<FileDomain> files = new ArrayList<>();
        Matcher matcher = FILE.matcher(reply);
        while (matcher.find()) {
            String name = tag(matcher.group(1), "name");
            // Entries without a name are skipped.
            if (TextUtils.isEmpty(name)) continue;
            FileDomain file = new FileDomain();
            // A slash is added only when the name lacks one, so joining baseUrl and the name gives
            // a single slash.
            file.baseUrl = "http://" + MstarCamera.CAM_IP + (name.startsWith("/") ? "" : "/");
            file.setFpath(name);
            file.setSmallpath(name);
            file.setName(name.substring(name.lastIndexOf('/') + 1));
            file.time = tag(matcher.group(1), "time");
            file.isPicture = "jpeg".equalsIgnoreCase(tag(matcher.group(1), "format"));
            try {
                // A missing or non-numeric size makes parseLong throw, which leaves the size unset
                // instead of dropping the file.
                file.setSize(Long.parseLong(tag(matcher.group(1), "size").trim()));
            } catch (RuntimeException ignored) {
            }
            files.add(file);
        }
        return files;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        // Takes the first occurrence only, trimmed; an absent tag gives an empty string.
        return m.find() ? m.group(1).trim() : "";
    }

    public Menu GetAutoMenu(int id) {
        // Builds a fresh Menu on each call; ids outside AUTO_MENU give null.
        return AUTO_MENU.containsKey(id) ? new Menu(AUTO_MENU.get(id)) : null;
    }

    /** Position of value in the menu of id; 0 when it is not there. */
    public int AutoMenuCheck(int id, String value) {
        Menu menu = GetAutoMenu(id);
        List<String> items = menu != null ? new ArrayList<>(menu.getMenuItemIdHashMap().keySet()) : Arrays.asList(staticValues(id));
        // indexOf gives -1 for an unknown value, which is raised to 0. So id 2 with 3MIN gives 2,
        // but with 4MIN gives 0, the same as its first item.
        return Math.max(0, items.indexOf(value));
    }

    private static String[] staticValues(int id) {
        switch (id) {
            case 7: return MTD_val;
            case 8: return FLICKER_val;
            case 9: return EV_val;
            case 14: return KEYTONE_val;
            case 15: return POWER_OFF_DELAY_val;
            case 16: return VOLUME_val;
            case 17: return VIDEO_SOUND_RECORD_val;
            case 19: return LCD_POWER_val;
            // Other ids have no list, so AutoMenuCheck returns 0 for them.
            default: return new String[0];
        }
    }

    /** Changes the local copy only. */
    public void setCurSate(int id, String value) {
        // Ids outside PROPERTY's range are ignored.
        if (id >= 0 && id < CameraCommand.PROPERTY.length) state.put(CameraCommand.PROPERTY[id], value);
    }

    private String value(int id) {
        // No range check here; the getters pass fixed ids, and a setting the camera did not report
        // reads as an empty string.
        String value = state.get(CameraCommand.PROPERTY[id]);
        return value == null ? "" : value;
    }

    public String getVideoresRet() { return value(0); }
    public String getImageresRet() { return value(1); }
    public String getLoopingVideo() { return value(2); }
    public String getAWBRet() { return value(5); }
    public String getMTDRet() { return value(7); }
    public String getFlickerRet() { return value(8); }
    public String getEVRet() { return value(9); }
    public String getGsensorRet() { return value(11); }
    public String getPowerSaving() { return value(13); }
    public String getSoundIndicator() { return value(14); }
    public String getPowerOffDelay() { return value(15); }
    public String getVolume() { return value(16); }
    public String getVideoSoundRecord() { return value(17); }
    public String getLcdPower() { return value(19); }
}
