/*
 * Builds request URLs for the camera's file and storage endpoints under /cgi-bin/hisnet on the
 * given host and hands each one to a single HttpProxy helper, returning that helper's int result.
 * Every method is static, and the only things they share are the base path and the failure code,
 * so no state is kept between calls. Directory, file name and version arguments are placed into
 * the query by String.format as given, without URL encoding. Methods that take a Map or List pass
 * the caller's collection to the helper along with the URL.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

import android.util.Log;

import com.garsavex.okcam.camera.hisi.net.HttpProxy;
import com.garsavex.okcam.camera.hisi.net.HttpResult;
import com.garsavex.okcam.camera.hisi.net.StringParser;

import java.util.List;
import java.util.Map;

public class RemoteFileManager {
    private static final String NET_MODULE_URL = "/cgi-bin/hisnet";
    private static final int FAILURE = -1;

    /**
     * Asks the device how many entries are in dir and returns the integer found under the response
     * key count.
     */
    public static int getFileCount(String ip, String dir) {
        String url = String.format("http://%s%s/getdirfilecount.cgi?-dir=%s",
                ip, NET_MODULE_URL, dir);
        return HttpProxy.doForIntByKey(url, "count");
    }

    /**
     * start and end are sent as integers to request one slice of the listing. Any status other
     * than 200 logs the response body and returns -1 before fileList is touched. A 200 response
     * goes to StringParser together with fileList, and its return value is passed back.
     */
    public static int getFileList(String ip, String dir, int start, int end, List<String> fileList) {
        String url = String.format("http://%s%s/getdirfilelist.cgi?&-dir=%s&-start=%d&-end=%d",
                ip, NET_MODULE_URL, dir, start, end);
        HttpResult response = HttpProxy.doHttpGetForContent(url);
        if (response.statusCode != 200) {
            Log.e("getFileList", response.content);
            return FAILURE;
        }

        return StringParser.getStringList(response.content, fileList);
    }

    public static int getFileInfo(String ip, String fileName, Map<String, String> map) {
        String url = String.format("http://%s%s/getfileinfo.cgi?&-name=%s",
                ip, NET_MODULE_URL, fileName);
        return HttpProxy.doForMap(url, map);
    }

    public static int getPhotoVerboseFileInfo(String ip, String fileName, Map<String, String> map) {
        String url = String.format("http://%s%s/getverbosefileinfo.cgi?&-name=%s",
                ip, NET_MODULE_URL, fileName);
        return HttpProxy.doForMap(url, map);
    }

    public static int getVideoVerboseFileInfo(String ip, String fileName, Map<String, String> map) {
        String url = String.format("http://%s%s/getvideoverbosefileinfo.cgi?&-name=%s",
                ip, NET_MODULE_URL, fileName);
        return HttpProxy.doForMap(url, map);
    }

    public static int deleteFile(String ip, String fileName) {
        String url = String.format("http://%s%s/deletefile.cgi?&-name=%s",
                ip, NET_MODULE_URL, fileName);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * The format command and partition 1 are fixed in the URL, so this method takes no partition
     * argument.
     */
    public static int formatSdCard(String ip, Map<String, String> map) {
        String url = String.format("http://%s%s/sdcommand.cgi?-format&-partition=1",
                ip, NET_MODULE_URL);
        return HttpProxy.doForMap(url, map);
    }

    public static int checkupgradepktinfo(String ip, String model, String softversion, String pktlen, Map<String, String> map) {
        String url = String.format("http://%s%s/checkupgradepktinfo.cgi?&-model=%s&-softversion=%s&-pktlen=%s",
                ip, NET_MODULE_URL, model, softversion, pktlen);
        return HttpProxy.doForMap(url, map);
    }
}
