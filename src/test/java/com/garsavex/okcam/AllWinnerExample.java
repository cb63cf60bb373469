/*
 * Runs AllWinnerV3Camera's public calls in the order a screen would make them and prints each
 * reply. The listener stores every reply that carries an IOCTRL message. await(type) then takes
 * the earliest stored reply of that type off the list, so waiting twice for the same type needs
 * two replies. Replies are decoded either as structs, as fixed text fields, or as little-endian
 * ints.
 */
package com.garsavex.okcam;

import android.app.Application;

import com.garsavex.camstand.AllWinnerStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.ConnStep1Activity;
import com.garsavex.okcam.camera.sunplus.tool.AllWinnerV3Camera;
import com.garsavex.okcam.data.bean.FileDomain;
import com.meltelin.un.tool.domain.IOCtrlReturnMsg;
import com.meltelin.un.tool.util.UNIOCtrlDefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An example, not a test (README): AllWinnerV3Camera's public methods, which no screen of this
 * part calls, in the order a screen would, against the AllWinner stand-in on this run's camera
 * address; prints what comes back.
 * mvn -B -q test -Dtest=AllWinnerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AllWinnerExample {
    /**
     * The listener appends here while await searches and removes entries on the test thread.
     */
    private final List<IOCtrlReturnMsg> replies = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudStandIn cloud = CameraConnectTest.onACameraWifi(app);
        AllWinnerStandIn stand = new AllWinnerStandIn();
        stand.start(Loopback.host());
        List<FileDomain> files = new ArrayList<>();
        AllWinnerV3Camera camera = new AllWinnerV3Camera();
        camera.initCamera(Drive.open(ConnStep1Activity.class, null));
        camera.setCallbackListener(msg -> {
            if (msg.ret == AllWinnerV3Camera.RESP_HAS_DEVICES) System.out.println("search: 205, a camera found");
            if (msg.mIOCtrlReturnMsg != null) replies.add(msg.mIOCtrlReturnMsg);
        });
        camera.setGetFileCallBackListener(files::addAll);
        camera.sendSearchDevice();
        await(12322);
        System.out.println("device: uid " + camera.getAllWinnerDevice().getUid() + ", ip " + camera.getAllWinnerDevice().getIp());
        camera.sendConnectDevice(); // on success it reads the config, and on the config it sets the clock
        await(12289);
        System.out.println("connected: sid " + camera.getAllWinnerDevice().getSid() + ", state " + camera.getAllWinnerDevice().getState());
        // Parses the config reply's data into the struct whose fields are printed.
        UNIOCtrlDefs.AW_cdr_net_config config = new UNIOCtrlDefs.AW_cdr_net_config(await(41013).getData());
        System.out.println("config: record quality " + config.record_quality + ", duration " + config.record_duration
                + ", record switch " + config.record_switch + ", firmware " + camera.getAllWinnerDevice().getFirmware_version());
        System.out.println("time set by the config's reply, the camera's clock now: " + ints(await(40978)));
        camera.getDeviceInfo();
        // The first 16 bytes are the model and the rest is the firmware; trim removes padding,
        // including NUL bytes, since String.trim drops every character up to a space. Data shorter
        // than 16 bytes would throw.
        byte[] info = await(817).getData();
        System.out.println("device info: model " + new String(info, 0, 16, StandardCharsets.UTF_8).trim()
                + ", firmware " + new String(info, 16, info.length - 16, StandardCharsets.UTF_8).trim());
        camera.sendSetTime();
        // The earlier reply of this type was already removed, so this waits for the reply to the
        // new sendSetTime.
        System.out.println("time set again: " + ints(await(40978)));
        camera.toggleRecord(1);
        System.out.println("record switch on: the camera answers " + ints(await(41019)));
        camera.toggleRecord(0);
        System.out.println("record switch off: the camera answers " + ints(await(41019)));
        camera.sendGetFileList();
        Drive.await("the file list", () -> !files.isEmpty());
        for (FileDomain file : files) {
            System.out.println("file: " + file.getName() + ", " + file.size + " bytes, " + (file.isPicture ? "photo" : "video") + ", " + file.getDownloadPath());
        }
        camera.sendDisConnectDevice(camera.getAllWinnerDevice().getSid());
        stand.stop();
        cloud.stop();
    }

    /** Waits for the next reply of that type and takes it off the list. */
    private IOCtrlReturnMsg await(int type) {
        // A one-element array, because the lambda cannot assign a local variable.
        IOCtrlReturnMsg[] found = new IOCtrlReturnMsg[1];
        Drive.await("a reply of type " + type, () -> {
            // A synchronizedList must be locked by hand while it is iterated. Returning right
            // after the removal keeps the loop from continuing over a modified list.
            synchronized (replies) {
                for (IOCtrlReturnMsg reply : replies) {
                    if (reply.getIOCTRLType() == type) {
                        found[0] = reply;
                        replies.remove(reply);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static List<Integer> ints(IOCtrlReturnMsg reply) {
        // Reads 4-byte little-endian ints until fewer than 4 bytes remain: 10 bytes give two ints,
        // and the last 2 bytes are ignored.
        ByteBuffer data = ByteBuffer.wrap(reply.getData()).order(ByteOrder.LITTLE_ENDIAN);
        List<Integer> ints = new ArrayList<>();
        while (data.remaining() >= 4) ints.add(data.getInt());
        return ints;
    }
}
