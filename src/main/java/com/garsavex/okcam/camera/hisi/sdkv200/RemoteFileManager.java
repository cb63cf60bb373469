/*
 * Builds a CGI URL on the camera's hisnet path for each card-wide file action (count, list, info,
 * delete, format, upgrade check) and hands it to one of HttpProxy's helpers, returning that
 * helper's integer result. The methods are static and share no state, so they can be called in any
 * order. Results that carry more than a number come back through the list or map the caller passes
 * in.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

import com.garsavex.okcam.camera.hisi.net.HttpProxy;
import com.garsavex.okcam.camera.hisi.net.HttpResult;
import com.garsavex.okcam.camera.hisi.net.StringParser;

import java.util.List;
import java.util.Map;

/**
 * File operations on the v200 camera, over the whole card rather than per folder.
 */
public class RemoteFileManager {
    private static final String NET_MODULE_URL = "/cgi-bin/hisnet";

    public static int getFileCount(String ip) {
        return HttpProxy.doForIntByKey(String.format("http://%s%s/getfilecount.cgi?", ip, NET_MODULE_URL), "count");
    }

    public static int getFileList(String ip, int start, int end, List<String> fileList) {
        HttpResult response = HttpProxy.doHttpGetForContent(String.format("http://%s%s/getfilelist.cgi?&-start=%d&-end=%d", ip, NET_MODULE_URL, start, end));
        // A non-200 status gives -1 without parsing; otherwise the body goes to
        // StringParser.getStringList together with fileList, and its return value is passed back.
        return response.statusCode != 200 ? -1 : StringParser.getStringList(response.content, fileList);
    }

    public static int getFileInfo(String ip, String fileName, Map<String, String> map) {
        return HttpProxy.doForMap(String.format("http://%s%s/getfileinfo.cgi?&-name=%s", ip, NET_MODULE_URL, fileName), map);
    }

    public static int deleteFile(String ip, String fileName) {
        return HttpProxy.doForSuccess(String.format("http://%s%s/deletefile.cgi?&-name=%s", ip, NET_MODULE_URL, fileName));
    }

    public static int formatSdCard(String ip, Map<String, String> map) {
        // Formats partition 1 only; the reply's keys and values land in map.
        return HttpProxy.doForMap(String.format("http://%s%s/sdcommand.cgi?-format&-partition=1", ip, NET_MODULE_URL), map);
    }

    public static int checkupgradepktinfo(String ip, String model, String softversion, String pktlen, Map<String, String> map) {
        return HttpProxy.doForMap(String.format("http://%s%s/checkupgradepktinfo.cgi?&-model=%s&-softversion=%s&-pktlen=%s",
                ip, NET_MODULE_URL, model, softversion, pktlen), map);
    }
}
