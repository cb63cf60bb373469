package com.garsavex.okcam.camera.hisi.sdk;

/**
 * Types shared by the three Hisi stacks: the rev200 constants plus the device and card records.
 */
public class Common extends com.garsavex.okcam.camera.hisi.sdkrev200.Common {

    public static class DeviceAttr {
        public String name = "";
        public String serialNum = "";
        public String softVersion = "";
        public String hardVersion = "";
        public String type = "";
        public String ver = "";
    }

    /**
     * sdState: 0 ok, 1 full, 2 none, 3 error; total and free in MB, -1 when unknown.
     */
    public static class SdCardInfo {
        public int sdState = SD_STATE_NONE;
        public int total = -1;
        public int free = -1;
    }
}
