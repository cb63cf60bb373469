package com.garsavex.okcam.camera.hisi.sdkrev200;

import com.garsavex.okcam.camera.hisi.net.HttpProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Record/photo commands (codes as in the presenters: 0/1 start/stop NORM_REC, 2 photo, ...) sent
 * as {@code executecommand.cgi?&-cmd=N}; the reply carries returncode (0 ok, -1 failed) and
 * errorcode.
 */
public class Command {

    public static Common.Result executeCommand(String ip, int cmd) {
        Common.Result result = new Common.Result();
        result.cmd = cmd;
        Map<String, String> map = new HashMap<>();
        String url = String.format("http://%s%s/executecommand.cgi?&-cmd=%d", ip, Common.CGI_PATH, cmd);
        if (HttpProxy.doForMap(url, map) == -1) return result;
        try {
            result.returnCode = Integer.parseInt(map.get("returncode"));
            if (map.get("errorcode") != null) result.errorCode = (int) Long.decode(map.get("errorcode")).longValue();
        } catch (RuntimeException e) {
            result.returnCode = -1;
        }
        return result;
    }
}
