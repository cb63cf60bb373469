/*
 * Holds the string and integer constants shared across this package: CGI path prefixes, return and
 * error codes, state and storage event names, work mode names, settings keys, device config names,
 * file type tags and directory names. Two pairs of switch-based converters map work mode names and
 * config names to small integer codes and back. Each pair must list the same pairs, so any change
 * to one switch has to be mirrored in the other. Small public data holder classes, two
 * process-wide static flags and a table of Android string resource IDs complete it. Nothing else
 * here keeps state, and no call order is required.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

import com.garsavex.okcam.R;

/**
 * Every member is static, including the nested classes, so callers use the constants and
 * converters without creating an instance.
 */
public class Common {

    /**
     * RESULT and HTTPRESULT differ only in letter case, and String.equals is case-sensitive, so a
     * reply must be compared against the matching one of the two.
     */
    public final static String RESULT = "SUCCESS";
    public final static String HTTPRESULT = "Success";
    public final static String SVRFUNCRESULT = "SvrFuncResult";
    /**
     * CGI_PATH is ICGI_PATH with "/hisnet" appended, so both prefixes must change together to stay
     * consistent.
     */
    public final static String ICGI_PATH = "/cgi-bin";
    public final static String CGI_PATH = "/cgi-bin/hisnet";

    /**
     * NOTREC (-2) lies outside SUCCESS (0) and FAILURE (-1), so code that tests only for those two
     * values will not treat it as either.
     */
    public static final int NOTREC = -2;

    /**
     * RTN_ERROR (-2222) is far from the small codes above, so it cannot be mistaken for SUCCESS,
     * FAILURE or NOTREC.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final int RTN_ERROR = -2222;

    /**
     * These hex literals exceed Integer.MAX_VALUE, so as Java ints they are all negative; test
     * them with == rather than by ordering. All but ERR_RECORD_SPACE_FULL share the upper bits
     * 0xA30180 and differ only in the low digit, 0 through A, and they are not listed in numeric
     * order.
     */
    public final static int ERR_CHANNEL_BUSY                 = 0xA3018007;
    public final static int ERR_GET_CHANNEL_STATE_FAIL       = 0xA3018006;
    public final static int ERR_SD_FULL                      = 0xA3018001;
    public final static int ERR_NO_SD                        = 0xA3018000;
    /**
     * ERR_RECORD_SPACE_FULL is the one code here outside the 0xA30180xx group, so a check on those
     * upper bits would not match it.
     */
    public final static int ERR_RECORD_SPACE_FULL                = 0xA0008001;
    public final static int ERR_SD_ERROR                     = 0xA3018002;
    public final static int ERR_RECORD_NO_SPACE              = 0xA3018003;
    public final static int ERR_LOOP_NO_SPACE                = 0xA3018004;
    public final static int ERR_SANPSHOT_NO_SPACE            = 0xA3018005;
    public final static int ERR_START_CHANNEL_FAIL           = 0xA3018008;
    public final static int ERR_STOP_CHANNEL_FAIL            = 0xA3018009;
    public final static int ERR_SNAPSHOT_PRARM_ERROR         = 0xA301800A;

    /**
     * Plain state names compared as strings; each value is identical to its constant name.
     */
    public final static String PLAYBACK                  = "PLAYBACK";
    public final static String SUSPEND                   = "SUSPEND";
    public final static String WIFI_AP                   = "WIFI_AP";
    public final static String USB_STORAGE               = "USB_STORAGE";

    /**
     * Recording-related names; REC_SPLIT_TIME is the only one in this group whose value is mixed
     * case.
     */
    public final static String REC_SPLIT_TIME             = "Rec_Split_Time";
    public final static String PARKING_REC                = "PARKING_REC";
    public final static String BACK_REC                   = "BACK_REC";
    public final static String REC                        = "REC";

    /**
     * State manager event names. Every value in this group equals its constant name, except
     * WORK_STATE_STARTED and WORK_STATE_STOPPED below.
     */
    public final static String STATEMNG_START             = "STATEMNG_START";
    public final static String STATEMNG_STOP              = "STATEMNG_STOP";
    public final static String STATEMNG_CONNECT           = "STATEMNG_CONNECT";

    public final static String STATEMNG_POWEROFF          = "STATEMNG_POWEROFF";
    public final static String STATEMNG_VO_SWITCH         = "STATEMNG_VO_SWITCH";

    public final static String STATEMNG_LIVE_SWITCH       = "STATEMNG_LIVE_SWITCH";
    public final static String STATEMNG_SETTING           = "STATEMNG_SETTING";
    public final static String STATEMNG_TRIGGER           = "STATEMNG_TRIGGER";
    public final static String STATEMNG_SWITCH_WORKMODE   = "STATEMNG_SWITCH_WORKMODE";
    public final static String STATEMNG_EMR_BEGIN         = "STATEMNG_EMR_BEGIN";
    /**
     * WORK_STATE_STARTED and WORK_STATE_STOPPED hold the same strings as STATEMNG_START and
     * STATEMNG_STOP. An equals comparison cannot tell them apart, and a string switch may not list
     * both members of a pair, because duplicate case labels do not compile.
     */
    public final static String WORK_STATE_STARTED         = "STATEMNG_START";
    public final static String WORK_STATE_STOPPED         = "STATEMNG_STOP";
    /**
     * Unlike the two states above, WORK_STATE_EMR and WORK_STATE_IDLE have values of their own.
     */
    public final static String WORK_STATE_EMR             = "WORK_STATE_EMR";
    public final static String WORK_STATE_IDLE            = "WORK_STATE_IDLE";
    public final static String STATEMNG_EMR_END           = "STATEMNG_EMR_END";
    public final static String STATEMNG_SD_AVAILABLE      = "STATEMNG_SD_AVAILABLE";
    public final static String STATEMNG_SD_UNAVAILABLE    = "STATEMNG_SD_UNAVAILABLE";

    /**
     * Setting names whose values equal their constant names. MEDIAMODE is also the value of four
     * CONFIG_* constants further down.
     */
    public final static String OSD                        = "OSD";
    public final static String AUDIO                      = "AUDIO";
    public final static String KEYTONE                    = "KEYTONE";
    public final static String HDMI_PREVIEW               = "HDMI_PREVIEW";
    public final static String HDMI_PLAYBACK              = "HDMI_PLAYBACK";
    public final static String UVC                        = "UVC";
    public final static String LDC                        = "LDC";
    public final static String FLIP                       = "FLIP";
    public final static String VOLUME                     = "VOLUME";
    public final static String STATEMNG_SD_FORMAT         = "STATEMNG_SD_FORMAT";
    public final static String SCREEN_BRIGHTNESS          = "SCREEN_BRIGHTNESS";
    public final static String ENC_PAYLOAD_TYPE           = "ENC_PAYLOAD_TYPE";
    public final static String MEDIAMODE                  = "MEDIAMODE";

    /**
     * The exact strings that workModeToInt() accepts. Renaming a value here changes what the
     * switch matches, because the case labels refer to these constants.
     */
    public final static String WORK_MODE_VIDEO_NORMAL     = "NORM_REC";
    public final static String WORK_MODE_VIDEO_LOOP       = "LOOP_REC";
    public final static String WORK_MODE_VIDEO_TIMELAPSE  = "LPSE_REC";
    public final static String WORK_MODE_VIDEO_SLOW       = "SLOW_REC";
    public final static String WORK_MODE_VIDEO_PHOTO      = "RECSNAP";
    public final static String WORK_MODE_PHOTO_SINGLE     = "SING_PHOTO";
    public final static String WORK_MODE_PHOTO_TIMER      = "DLAY_PHOTO";
    public final static String WORK_MODE_MULTI_PHOTO      = "PHOTO";
    public final static String WORK_MODE_MULTI_TIMELAPSE  = "LPSE_PHOTO";

    /**
     * Storage manager event names; each value equals its constant name.
     */
    public final static String STORAGEMNG_MOUNTED             = "STORAGEMNG_MOUNTED";
    public final static String STORAGEMNG_MOUNT_FAILED        = "STORAGEMNG_MOUNT_FAILED";
    public final static String STORAGEMNG_FS_EXCEPTION        = "STORAGEMNG_FS_EXCEPTION";
    public final static String STORAGEMNG_FS_CHECK_FAILED     = "STORAGEMNG_FS_CHECK_FAILED";
    public final static String STORAGEMNG_DEV_UNPLUGED        = "STORAGEMNG_DEV_UNPLUGED";
    public final static String STORAGEMNG_DEV_ERROR           = "STORAGEMNG_DEV_ERROR";
    public final static String STORAGEMNG_DEV_CONNECTING      = "STORAGEMNG_DEV_CONNECTING";
    public final static String STORAGEMNG_FS_CHECKING         = "STORAGEMNG_FS_CHECKING";

    /**
     * Miscellaneous event and setting names. The two GSR_* values are the same strings as
     * CONFIG_COMM_GSR_SENSITIVITY and CONFIG_COMM_GSR_PARKING.
     */
    public final static String STATEMNG_FACTORY_RESET         = "STATEMNG_FACTORY_RESET";
    public final static String MD_MOTIONSTATE_CHANGE          = "MD_MOTIONSTATE_CHANGE";
    public final static String PDT_PARAM_CHANGE               = "PDT_PARAM_CHANGE";
    public final static String GSENSORMNG_COLLISION               = "GSENSORMNG_COLLISION";
    public final static String SCREEN_DORMANT               = "SCREEN_DORMANT";
    public final static String GSR_SENSITIVITY               = "GSR_SENSITIVITY";
    public final static String GSR_PARKING               = "GSR_PARKING";
    /**
     * Lower-case keys, distinct from the upper-case names the other constants hold, so the two
     * sets never compare equal.
     */
    public final static String KEY_AUDIO_CODEC            = "audio_codec";
    public final static String KEY_DIS_CODEC              = "dis_codec";
    public final static String KEY_LDC_CODEC              = "ldc_codec";
    public final static String KEY_DOWNLOAD_VIDEO         = "download_video";
    public final static String KEY_SET_DATETIME           = "set_datetime";
    public final static String KEY_RESTORE_SETTINGS       = "restore_settings";
    public final static String KEY_DELETE_ALL_FILES       = "delete_all_files";
    public final static String KEY_FORMAT_SD_CARD         = "format_sd_card";
    public final static String KEY_SYS_DORMANT            = "sys_dormant";
    public final static String KEY_BOOT_ACTION            = "boot_action";
    public final static String KEY_PREVIEW_VIDEO          = "preview_video";
    public final static String KEY_PHOTO_RESOLUTION       = "photo_resolution";
    public final static String KEY_SOUND_PROMPT           = "sound_prompt";
    public final static String KEY_SCREEN_BRIGHTNESS      = "screen_brightness";
    public final static String KEY_MODIFY_SCREEN_BTIGHTNESS    = "modify_screen_bright";
    public final static String KEY_MODIFY_DV_NAME         = "modify_dv_name";
    public final static String KEY_EXPOSURE_EV            = "exposure_ev";
    public final static String KEY_SPOT_METERING          = "spot_metering";
    public final static String KEY_TIME_TAG               = "time_tag";
    public final static String KEY_SCREEN_AUTO_SLEEP      = "screen_auto_sleep";

    /**
     * Per-mode keys follow the pattern "key_mode_<group>_<setting>". In the strings, EXPEV becomes
     * exposure_ev and METRY becomes spot_metering.
     */
    public final static String KEY_MODE_VIDEO_NORMAL_RESOLUTION     = "key_mode_video_normal_resolution";
    public final static String KEY_MODE_VIDEO_NORMAL_CODEC          = "key_mode_video_normal_codec";
    public final static String KEY_MODE_VIDEO_NORMAL_EXPEV          = "key_mode_video_normal_exposure_ev";
    public final static String KEY_MODE_VIDEO_NORMAL_METRY          = "key_mode_video_normal_spot_metering";
    public final static String KEY_MODE_VIDEO_NORMAL_WB             = "key_mode_video_normal_wb";
    public final static String KEY_MODE_VIDEO_NORMAL_ISO            = "key_mode_video_normal_iso";

    public final static String KEY_MODE_VIDEO_SLOW_RESOLUTION     = "key_mode_video_slow_resolution";
    public final static String KEY_MODE_VIDEO_SLOW_CODEC          = "key_mode_video_slow_codec";
    public final static String KEY_MODE_VIDEO_SLOW_EXPEV          = "key_mode_video_slow_exposure_ev";
    public final static String KEY_MODE_VIDEO_SLOW_METRY          = "key_mode_video_slow_spot_metering";
    public final static String KEY_MODE_VIDEO_SLOW_WB             = "key_mode_video_slow_wb";
    public final static String KEY_MODE_VIDEO_SLOW_ISO            = "key_mode_video_slow_iso";

    public final static String KEY_MODE_VIDEO_LOOP_RESOLUTION       = "key_mode_video_loop_resolution";
    public final static String KEY_MODE_VIDEO_LOOP_CODEC            = "key_mode_video_loop_codec";
    public final static String KEY_MODE_VIDEO_LOOP_TYPE             = "key_mode_video_loop_type";
    public final static String KEY_MODE_VIDEO_LOOP_EXPEV            = "key_mode_video_loop_exposure_ev";
    public final static String KEY_MODE_VIDEO_LOOP_METRY            = "key_mode_video_loop_spot_metering";
    public final static String KEY_MODE_VIDEO_LOOP_WB               = "key_mode_video_loop_wb";
    public final static String KEY_MODE_VIDEO_LOOP_ISO              = "key_mode_video_loop_iso";

    public final static String KEY_MODE_VIDEO_TIMELAPSE_RESOLUTION     = "key_mode_video_timelapse_resolution";
    public final static String KEY_MODE_VIDEO_TIMELAPSE_CODEC          = "key_mode_video_timelapse_codec";
    public final static String KEY_MODE_VIDEO_TIMELAPSE_INTERVAL       = "key_mode_video_timelapse_interval";
    public final static String KEY_MODE_VIDEO_TIMELAPSE_EXPEV          = "key_mode_video_timelapse_exposure_ev";
    public final static String KEY_MODE_VIDEO_TIMELAPSE_METRY          = "key_mode_video_timelapse_spot_metering";
    public final static String KEY_MODE_VIDEO_TIMELAPSE_WB             = "key_mode_video_timelapse_wb";
    public final static String KEY_MODE_VIDEO_TIMELAPSE_ISO            = "key_mode_video_timelapse_iso";

    /**
     * The video-photo group has a MODE key and a LAPSE_INTERVAL key instead of a RESOLUTION key.
     */
    public final static String KEY_MODE_VIDEO_PHOTO_MODE               = "key_mode_video_photo_mode";
    public final static String KEY_MODE_VIDEO_PHOTO_CODEC              = "key_mode_video_photo_codec";
    public final static String KEY_MODE_VIDEO_PHOTO_LAPSE_INTERVAL     = "key_mode_video_photo_lapse_interval";
    public final static String KEY_MODE_VIDEO_PHOTO_EXPEV              = "key_mode_video_photo_exposure_ev";
    public final static String KEY_MODE_VIDEO_PHOTO_METRY              = "key_mode_video_photo_spot_metering";
    public final static String KEY_MODE_VIDEO_PHOTO_WB                 = "key_mode_video_photo_wb";
    public final static String KEY_MODE_VIDEO_PHOTO_ISO                = "key_mode_video_photo_iso";

    /**
     * Both photo groups add FMT, SCENE and EXPOSURETIME keys; the timer group also has a TIME key.
     */
    public final static String KEY_MODE_PHOTO_SINGLE_FMT               = "key_mode_photo_single_fmt";
    public final static String KEY_MODE_PHOTO_SINGLE_RESOLUTION        = "key_mode_photo_single_resolution";
    public final static String KEY_MODE_PHOTO_SINGLE_EXPEV             = "key_mode_photo_single_exposure_ev";
    public final static String KEY_MODE_PHOTO_SINGLE_METRY             = "key_mode_photo_single_spot_metering";
    public final static String KEY_MODE_PHOTO_SINGLE_WB                = "key_mode_photo_single_wb";
    public final static String KEY_MODE_PHOTO_SINGLE_ISO               = "key_mode_photo_single_iso";
    public final static String KEY_MODE_PHOTO_SINGLE_SCENE             = "key_mode_photo_single_scene";
    public final static String KEY_MODE_PHOTO_SINGLE_EXPOSURETIME      = "key_mode_photo_single_exposuretime";

    public final static String KEY_MODE_PHOTO_TIMER_FMT                = "key_mode_photo_timer_fmt";
    public final static String KEY_MODE_PHOTO_TIMER_RESOLUTION         = "key_mode_photo_timer_resolution";
    public final static String KEY_MODE_PHOTO_TIMER_EXPEV              = "key_mode_photo_timer_exposure_ev";
    public final static String KEY_MODE_PHOTO_TIMER_METRY              = "key_mode_photo_timer_spot_metering";
    public final static String KEY_MODE_PHOTO_TIMER_WB                 = "key_mode_photo_timer_wb";
    public final static String KEY_MODE_PHOTO_TIMER_ISO                = "key_mode_photo_timer_iso";
    public final static String KEY_MODE_PHOTO_TIMER_SCENE              = "key_mode_photo_timer_scene";
    public final static String KEY_MODE_PHOTO_TIMER_EXPOSURETIME       = "key_mode_photo_timer_exposuretime";
    public final static String KEY_MODE_PHOTO_TIMER_TIME               = "key_mode_photo_timer_time";

    /**
     * Burst and timelapse keys for the multi group are interleaved here; match on the string
     * value, not on the position in the list.
     */
    public final static String KEY_MODE_MULTI_BURST_RATE               = "key_mode_multi_burst_rate";
    public final static String KEY_MODE_MULTI_BURST_RESOLUTION         = "key_mode_multi_burst_resolution";
    public final static String KEY_MODE_MULTI_TIMELAPSE_INTERVAL       = "key_mode_multi_timelapse_interval";
    public final static String KEY_MODE_MULTI_TIMELAPSE_EXPEV          = "key_mode_multi_timelapse_exposure_ev";
    public final static String KEY_MODE_MULTI_TIMELAPSE_METRY          = "key_mode_multi_timelapse_spot_metering";
    public final static String KEY_MODE_MULTI_TIMELAPSE_WB             = "key_mode_multi_timelapse_wb";
    public final static String KEY_MODE_MULTI_TIMELAPSE_ISO            = "key_mode_multi_timelapse_iso";
    public final static String KEY_MODE_MULTI_TIMELAPSE_RESOLUTION     = "key_mode_multi_timelapse_resolution";
    public final static String KEY_MODE_MULTI_BURST_EXPEV              = "key_mode_multi_burst_exposure_ev";
    public final static String KEY_MODE_MULTI_BURST_METRY              = "key_mode_multi_burst_spot_metering";
    public final static String KEY_MODE_MULTI_BURST_WB                 = "key_mode_multi_burst_wb";
    public final static String KEY_MODE_MULTI_BURST_ISO                = "key_mode_multi_burst_iso";
    public final static String KEY_MODE_MULTI_TIMELAPSE_EXPOSURETIME   = "key_mode_multi_timelapse_exposuretime";

    public final static String DEV_INFO                  = "DEV_INFO";
    /**
     * CONFIG_VIDEO_VIDEO_RESOLUTION, CONFIG_VIDEO_PHOTO_MODE, CONFIG_PHOTO_RESOLUTION and
     * CONFIG_MULTI_RESOLUTION all equal "MEDIAMODE". ConfigToInt() therefore returns 0 for each,
     * and its switch can list only one of them as a case label.
     */
    public final static String CONFIG_VIDEO_VIDEO_RESOLUTION = "MEDIAMODE";
    public final static String CONFIG_VIDEO_LOOP_TYPE = "LOOP_TYPE";
    public final static String CONFIG_VIDEO_ENCODE_TYPE = "ENC_PAYLOAD_TYPE";
    /**
     * "FH_LAPESE" is not among the names ConfigToInt() lists, so passing it there returns -1.
     */
    public final static String CONFIG_VIDEO_TIME_LAPSE = "FH_LAPESE";
    public final static String CONFIG_VIDEO_PHOTO_MODE = "MEDIAMODE";
    /**
     * CONFIG_VIDEO_TIMELAPSE_INTERVAL and CONFIG_MULTI_TIMELAPSE_INTERVAL share the value
     * "LAPSE_INTERVAL", so both map to 1 in ConfigToInt().
     */
    public final static String CONFIG_VIDEO_TIMELAPSE_INTERVAL = "LAPSE_INTERVAL";

    public final static String CONFIG_PHOTO_RESOLUTION = "MEDIAMODE";
    public final static String CONFIG_PHOTO_OUTPUT_FMT = "PHOTO_OUTPUT_FMT";
    /**
     * The PROTUNE_* names are shared by the photo and video groups, so one code each serves both:
     * EXPEV 11, METRY 12, EXPOSURETIME 6, WB 8 and ISO 7.
     */
    public final static String CONFIG_PHOTO_VIDEO_EXPEV = "PROTUNE_EXP_EV";
    public final static String CONFIG_PHOTO_VIDEO_METRY = "PROTUNE_METRY";
    public final static String CONFIG_PHOTO_TIMER = "DELAY_TIME";
    public final static String CONFIG_PHOTO_SCENE = "PHOTO_SCENE";
    public final static String CONFIG_PHOTO_EXPOSURETIME = "PROTUNE_EXP_TIME";
    public final static String CONFIG_PHOTO_VIDEO_WB = "PROTUNE_WB";
    public final static String CONFIG_PHOTO_VIDEO_ISO = "PROTUNE_ISO";

    public final static String CONFIG_MULTI_RESOLUTION = "MEDIAMODE";
    /**
     * BURST_TYPE maps to 5 in ConfigToInt().
     */
    public final static String CONFIG_MULTI_BURST_RATE = "BURST_TYPE";
    public final static String CONFIG_MULTI_TIMELAPSE_INTERVAL = "LAPSE_INTERVAL";


    /**
     * None of the CONFIG_COMM_* names appear in ConfigToInt(), so each one maps to -1 there.
     */
    public final static String CONFIG_COMM_BOOT_ACTION = "POWERON_ACTION";
    public final static String CONFIG_COMM_SYSTEM_DORMANT = "SYS_DORMANT";
    public final static String CONFIG_COMM_CAM_ID = "CAM_ID";
    public final static String CONFIG_COMM_GSR_SENSITIVITY = "GSR_SENSITIVITY";
    public final static String CONFIG_COMM_GSR_PARKING = "GSR_PARKING";
    public final static String CONFIG_COMM_VOLUME = "VOLUME";
    public final static String CONFIG_COMM_SCREEN_DORMANT = "SCREEN_DORMANT";
    /**
     * PREVIEW_BACK and PREVIEW_FRONT are lower case, like the file type tags below, unlike most
     * names in this class.
     */
    public final static String PREVIEW_CAMID = "PREVIEW_CAMID";
    public final static String PREVIEW_BACK = "back";
    public final static String PREVIEW_FRONT = "front";


    /**
     * The front and back tags follow the pattern "<camera>_<type>", with photo, norm and emr as
     * the types.
     */
    public final static String FILE_TYPE_EMR = "emr";
    public final static String FILE_FRONT_PHOTO = "front_photo";
    public final static String FILE_FRONT_NORM = "front_norm";
    public final static String FILE_FRONT_EMR = "front_emr";
    public final static String FILE_BACK_PHOTO = "back_photo";
    public final static String FILE_BACK_NORM = "back_norm";
    public final static String FILE_BACK_EMR = "back_emr";

    /**
     * These values match the tens digit of the work mode codes in workModeToInt(): photo 0, multi 1, video
     * 2. PLAY has no work mode code there.
     */
    public static final int MASTER_MODE_PHOTO = 0;
    public static final int MASTER_MODE_MULTI = 1;
    public static final int MASTER_MODE_VIDEO = 2;
    public static final int MASTER_MODE_PLAY = 3;

    /**
     * SD card states numbered 0 to 3. SD_STATE_OK is 0, the same value as SUCCESS.
     */
    public final static int SD_STATE_OK					= 0;
    public final static int SD_STATE_FULL				= 1;
    public final static int SD_STATE_NONE				= 2;
    public final static int SD_STATE_ERROR				= 3;

    /**
     * Mutable static flags shared by every caller in the process. isShowRec starts as false, the
     * Java default for boolean, just as isPlayBack is set to false explicitly.
     */
    public static boolean isShowRec;
    public static boolean isPlayBack = false;

    public final static String SENSOR_117        = "117";

    /**
     * Directory name strings, one for each of the VR, action and dash camera kinds.
     */
    public final static String DATA_DIRECTORY_NAME_VR = "VRCam";
    public final static String DATA_DIRECTORY_NAME_ACTION = "ActionCam";
    public final static String DATA_DIRECTORY_NAME_DASH = "DashCam";


    /**
     * The fields start as "" rather than null, so calls such as length() or equals() work before
     * any value is assigned.
     */
    public static class WifiInfo {
        public String wifissid = "";
        public String wifikey = "";
        public String wifichannel = "";
    }

    /**
     * running is a boxed Boolean, so it can be set to null, and unboxing a null value into a
     * boolean throws NullPointerException.
     */
    public static class DeviceWorkState {
        public String workmode = "";
        public Boolean running = false;
        public String time	= "";
    }

    /**
     * capactiy starts at 0 and both flags start false until a caller fills them in.
     */
    public static class BatteryInfo {
        public int capactiy = 0;
        public boolean bCharging = false;
        public boolean bAC = false;
    }

    /**
     * All three fields start at -1, which equals FAILURE, so a Result that is never filled in
     * reads as a failure.
     */
    public static class Result {
        public int returnCode = -1;
        public int errorCode = -1;
        public int cmd = -1;
    }

    // Maps a work mode name to its numeric code; -1 if unknown.
    public static int workModeToInt(String workMode) {
        // A switch on a null String throws NullPointerException, so callers must pass a non-null
        // name. The units digit picks the mode within its group; for example "DLAY_PHOTO" gives 1
        // and "LPSE_PHOTO" gives 11.
        switch (workMode) {
            case WORK_MODE_VIDEO_NORMAL:
                return 20;
            case WORK_MODE_VIDEO_TIMELAPSE:
                return 22;
            case WORK_MODE_VIDEO_PHOTO:
                return 23;
            case WORK_MODE_VIDEO_LOOP:
                return 21;
            case WORK_MODE_VIDEO_SLOW:
                return 24;
            case WORK_MODE_PHOTO_SINGLE:
                return 0;
            case WORK_MODE_PHOTO_TIMER:
                return 1;
            case WORK_MODE_MULTI_PHOTO:
                return 10;
            case WORK_MODE_MULTI_TIMELAPSE:
                return 11;
            default:
                return -1;
        }
    }

    /**
     * Inverse of workModeToInt(). Both switches must list the same pairs so that a round trip keeps the
     * mode. Unknown codes give "", which workModeToInt() in turn maps to -1.
     */
    public static String workToString(int workMode) {
        // Round trip example: workModeToInt("LPSE_REC") gives 22, and workToString(22) returns
        // "LPSE_REC" again.
        switch (workMode) {
            case 20:
                return WORK_MODE_VIDEO_NORMAL;
            case 22:
                return WORK_MODE_VIDEO_TIMELAPSE;
            case 23:
                return WORK_MODE_VIDEO_PHOTO;
            case 21:
                return WORK_MODE_VIDEO_LOOP;
            case 24:
                return WORK_MODE_VIDEO_SLOW;
            case 0:
                return WORK_MODE_PHOTO_SINGLE;
            case 1:
                return WORK_MODE_PHOTO_TIMER;
            case 10:
                return WORK_MODE_MULTI_PHOTO;
            case 11:
                return WORK_MODE_MULTI_TIMELAPSE;
            // Codes in a valid range but not listed, such as 2, 12 or 25, also fall through to the
            // default and return "".
            default:
                return "";
        }
    }

    // Maps a config name to its numeric code; -1 if unknown.
    public static int ConfigToInt(String name) {
        // The listed names use each code from 0 through 12 exactly once; for example "PROTUNE_ISO"
        // gives 7. A null name throws NullPointerException, and any unlisted string, "" included,
        // gives -1.
        switch (name) {
            case MEDIAMODE:
                return 0;
            case CONFIG_PHOTO_OUTPUT_FMT:
                return 9;
            case CONFIG_PHOTO_VIDEO_EXPEV:
                return 11;
            case CONFIG_PHOTO_VIDEO_METRY:
                return 12;
            case CONFIG_PHOTO_TIMER:
                return 3;
            case CONFIG_PHOTO_SCENE:
                return 4;
            case CONFIG_PHOTO_EXPOSURETIME:
                return 6;
            case CONFIG_PHOTO_VIDEO_WB:
                return 8;
            case CONFIG_PHOTO_VIDEO_ISO:
                return 7;
            case CONFIG_VIDEO_LOOP_TYPE:
                return 2;
            case CONFIG_VIDEO_ENCODE_TYPE:
                return 10;
            case CONFIG_VIDEO_TIMELAPSE_INTERVAL:
                return 1;
            case CONFIG_MULTI_BURST_RATE:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Inverse of ConfigToInt(), so both switches must hold the same thirteen pairs. Code 0 returns
     * MEDIAMODE and code 1 returns "LAPSE_INTERVAL", the string shared by the video and multi
     * interval constants. Any other code, such as 13 or -1, returns "".
     */
    public static String IntToConfig(int res) {
        switch (res) {
            case 0:
                return MEDIAMODE;
            case 9:
                return CONFIG_PHOTO_OUTPUT_FMT;
            case 11:
                return CONFIG_PHOTO_VIDEO_EXPEV;
            case 12:
                return CONFIG_PHOTO_VIDEO_METRY;
            case 3:
                return CONFIG_PHOTO_TIMER;
            case 4:
                return CONFIG_PHOTO_SCENE;
            case 6:
                return CONFIG_PHOTO_EXPOSURETIME;
            case 8:
                return CONFIG_PHOTO_VIDEO_WB;
            case 7:
                return CONFIG_PHOTO_VIDEO_ISO;
            case 2:
                return CONFIG_VIDEO_LOOP_TYPE;
            case 10:
                return CONFIG_VIDEO_ENCODE_TYPE;
            case 1:
                return CONFIG_VIDEO_TIMELAPSE_INTERVAL;
            case 5:
                return CONFIG_MULTI_BURST_RATE;

            // "" is not a listed name, so ConfigToInt() maps the result of this default back to
            // -1.
            default:
                return "";
        }
    }


    /**
     * Holds Android string resource IDs, read by position from 0 through 18; an index outside that
     * range throws ArrayIndexOutOfBoundsException. wifi_camera_storage appears at both positions 1
     * and 3. The array reference is final, but its elements can still be reassigned.
     */
    public final static int[] aEventStringRes = {
            R.string.event_normal,
            R.string.wifi_camera_storage,
            R.string.event_record_error,
            R.string.wifi_camera_storage,
            R.string.event_snapshot_error,
            R.string.wifi_sdcard,
            R.string.event_sdcard_error,
            R.string.event_chip_temperature_high,
            R.string.event_battery_temperature_high,
            R.string.event_low_power,
            R.string.event_usb_connected,
            R.string.event_shutdown,
            R.string.event_usb_disconnected,
            R.string.event_chip_temperature_alarm,
            R.string.event_battery_temperature_alarm,
            R.string.event_low_power_alarm,
            R.string.event_sdcard_mounted,
            R.string.event_ac_on,
            R.string.event_ac_off};

}
