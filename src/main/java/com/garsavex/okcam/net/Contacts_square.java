/*
 * Holds fixed endpoint URLs: the firmware and feedback URLs share one HTTPS base on port 8443, and
 * the advertisement URLs use a separate host on port 443.
 */
package com.garsavex.okcam.net;

public class Contacts_square {
    private static final String BaseUrl = "https://app.vendor.example:8443";
    //获取版本信息的url
    public final static String URL_GET_CAMERA_INFO = BaseUrl + "/rest/firmwareUpdate";
    //上传反馈信息
    public static final String URL_FEED_BACK = BaseUrl+"/rest/feedBack";

    public final static  String URL_ADV_GET = "https://www.adserver.example:443" + "/advertisement";
    public final static  String URL_ADV_RECORD = "https://www.adserver.example:443" + "/advertisement/record";
}
