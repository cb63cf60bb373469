/*
 * Drives AllWinnerV3Camera end to end against an AllWinnerStandIn serving on Loopback.host(), with
 * firmware V2.3.4, after onACameraWifi sets up the Wi-Fi and cloud. Each callback message is
 * recorded by its IOCTRL type, or by its ret code when it has no IOCTRL message. The test then
 * waits on that list for each step in order: search, connect, the automatic follow-up replies, two
 * record toggles and the file list. The files arrive through the separate file callback.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsavex.camstand.AllWinnerStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.ConnStep1Activity;
import com.garsavex.okcam.camera.sunplus.tool.AllWinnerV3Camera;
import com.garsavex.okcam.data.bean.FileDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AllWinnerV3Camera's device control against the AllWinner stand-in on this run's camera address. */
@RunWith(RobolectricTestRunner.class)
public class AllWinnerCameraTest {

    @Test
    public void itConnectsReadsTheFirmwareSetsTheClockSwitchesRecordingAndListsTheFiles() throws Exception {
        CloudStandIn cloud = CameraConnectTest.onACameraWifi(RuntimeEnvironment.getApplication());
        AllWinnerStandIn stand = new AllWinnerStandIn();
        stand.firmware = "V2.3.4";
        stand.start(Loopback.host());
        try {
            // Synchronized because the listener appends to it while Drive.await polls it.
            List<Integer> types = Collections.synchronizedList(new ArrayList<>());
            List<FileDomain> files = new ArrayList<>();
            AllWinnerV3Camera camera = new AllWinnerV3Camera();
            camera.initCamera(Drive.open(ConnStep1Activity.class, null));
            camera.setCallbackListener(msg -> types.add(msg.mIOCtrlReturnMsg == null ? msg.ret : msg.mIOCtrlReturnMsg.getIOCTRLType()));
            camera.setGetFileCallBackListener(files::addAll);
            camera.sendSearchDevice();
            Drive.await("the search", () -> types.contains(AllWinnerV3Camera.RESP_HAS_DEVICES));
            camera.sendConnectDevice();
            // Connecting triggers further requests without calls from the test, so the test waits
            // for the reply type that ends that chain.
            Drive.await("the config, then the clock set", () -> types.contains(40978));
            assertEquals(2, camera.getAllWinnerDevice().getState());
            assertEquals("V2.3.4", camera.getAllWinnerDevice().getFirmware_version());
            camera.toggleRecord(1);
            Drive.await("recording on", () -> stand.config[AllWinnerStandIn.RECORD_SWITCH] == 1);
            camera.toggleRecord(0);
            // Each toggle yields a reply of this type, so a count of two means the second toggle
            // has been answered as well.
            Drive.await("recording off", () -> Collections.frequency(types, 41019) == 2);
            assertEquals(0, stand.config[AllWinnerStandIn.RECORD_SWITCH]);
            camera.sendGetFileList();
            Drive.await("the file list", () -> !files.isEmpty());
            assertEquals(2, files.size());
            assertEquals("20240101_080500.jpg", files.get(0).getName()); // the camera's last first
            assertTrue(files.get(0).isPicture);
            assertEquals(1048576L, files.get(1).size);
            // The download path is the camera's host followed by the file's path on the camera.
            assertEquals("http://" + Loopback.host() + "/mnt/extsd/video/20240101_080000.mp4", files.get(1).getDownloadPath());
        } finally {
            // Runs even when an assertion fails, so neither server keeps running.
            stand.stop();
            cloud.stop();
        }
    }
}
