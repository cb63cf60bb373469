/*
 * Feedback request carrying contact details, a description, attached image and log files, and
 * version strings.
 */
package com.garsavex.okcam.data.bean.param;

import java.io.File;
import java.util.List;

public class FeedbackParam {
    public String deviceid;
    public String email;
    public String description;
    public List<File> image;
    public List<File> log;
    /**
     * Both flags are chars rather than booleans, so the receiver reads whatever character the
     * caller sets.
     */
    public char isReportError;
    public char isNeedContact;
    //平台
    public int platform = 0;
    public String cameraVersion;
    public String softVersion;
    public String obdVersion;
    public String hudVersion;
    public String phoneNum;
    public int type;
    public String versionCategory;
}
