package com.garsavex.okcam.data.bean;

/**
 * Firmware update check reply. cam_version is a ';'-separated list whose eighth field is the
 * version shown; if_ota 1 offers cam_url (checked against cam_md5).
 */
public class CameraVersionBean extends BasePageBean {
    private static final long serialVersionUID = 1L;
    public CameraVersionData data;

    public static class CameraVersionData implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        public int if_ota;
        public String cam_version;
        public String cam_md5;
        public String cam_url;
    }
}
