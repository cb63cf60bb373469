/*
 * Covers Home's offline state and connect help, the two-step connect guide, the saved-devices
 * screen, and how an authorization result is stored and reused. Each test starts from
 * CameraConnectTest.onACameraWifi's Wi-Fi and CloudStandIn. No camera is started, so Home's check
 * finds none. Saved devices go into SpUtils under DEVICE_LIST before MyDeviceActivity opens. The
 * authorization test reads back what AuthenticationDao stored, then stops the cloud and asks
 * again.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.cloud.CloudStandIn;
import com.garsavex.libcommon.utils.Firmware;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.authority.AuthorizationClient;
import com.garsavex.okcam.camera.ConnStep1Activity;
import com.garsavex.okcam.camera.ConnStep2Activity;
import com.garsavex.okcam.camera.bean.AuthenticationBean;
import com.garsavex.okcam.data.db.AuthenticationDao;
import com.garsavex.okcam.ui.activity.MyDeviceActivity;
import com.garsavex.okcam.ui.dialog.ConnectErrorDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs once, not once per family, because none of these tests depends on a camera family.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private Application app;
    private CloudStandIn cloud;

    @Before
    public void onACameraWifi() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CameraConnectTest.onACameraWifi(app);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void withoutACameraHomeShowsTheRecorderOfflineAndTheConnectHelp() throws Exception {
        SpUtils.putBoolean("camera_added", true); // Home shows DvrInfoFragment
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        TextView state = home.get().findViewById(R.id.dvr_state);
        assertEquals(app.getString(R.string.recorder_offline), state.getText().toString());
        home.get().findViewById(R.id.connect).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home.get()).getNextStartedActivity().getAction());
        home.pause().stop().restart().resume(); // back from the Wi-Fi settings: the check runs
        String offline = app.getString(R.string.not_connected);
        // Allows up to 90 s for the check to end in not_connected. The error dialog is checked
        // only after that.
        CameraConnectTest.settleUntil(() -> offline.contentEquals(state.getText()), 90000);
        assertEquals(offline, state.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theConnectGuideEndsInTheWifiSettings() {
        ConnStep1Activity step1 = Robolectric.buildActivity(ConnStep1Activity.class).setup().get();
        step1.findViewById(R.id.iv_next_step).performClick();
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(ConnStep2Activity.class.getName(), next.getComponent().getClassName());
        // Each guide step finishes itself when it starts the next one.
        assertTrue(step1.isFinishing());

        ConnStep2Activity step2 = Robolectric.buildActivity(ConnStep2Activity.class, next).setup().get();
        step2.findViewById(R.id.iv_next_step).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(step2).getNextStartedActivity().getAction());
        assertTrue(step2.isFinishing());
    }

    /**
     * Builds a saved-device record in which the name is the only field the tests vary.
     */
    private static Firmware device(String name) {
        Firmware firmware = new Firmware();
        firmware.name = name;
        firmware.version = "V1";
        firmware.time = "2026/12/16 10:00:00";
        return firmware;
    }

    private MyDeviceActivity myDevices() {
        // Both devices are stored before the screen is built, in the order the rows are expected
        // to appear.
        SpUtils.putDevice("DEVICE_LIST", new ArrayList<>(Arrays.asList(device("OK_CAM"), device("DVR_B"))));
        return Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A RecyclerView attaches row views only after measure and layout, so without these calls
        // getChildCount would see no rows. Only rows that fit the 1000 by 2000 box are returned.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_ssid_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void myDevicesListsPicksAndDeletesSavedDevices() {
        MyDeviceActivity screen = myDevices();
        assertEquals(screen.getString(R.string.my_device), screen.getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("OK_CAM", "DVR_B"), rows(list));

        // The delete icon opens a confirmation dialog. Only its sure_button removes the row, both
        // from the list and from the stored DEVICE_LIST.
        list.getChildAt(0).findViewById(R.id.img_delect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
        assertEquals(Arrays.asList("DVR_B"), rows(list));
        assertEquals(1, SpUtils.getDevice("DEVICE_LIST").size());
        assertEquals("DVR_B", SpUtils.getDevice("DEVICE_LIST").get(0).name);

        // After the delete, DVR_B is at position 0. Picking it ends the screen with RESULT_OK and
        // its name as the ssid extra.
        list.getChildAt(0).findViewById(R.id.rel_contain).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("DVR_B", shadowOf(screen).getResultIntent().getStringExtra("ssid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLicenceRefusalIsKeptAndStaysARefusal() throws Exception {
        // -9 marks that the callback has not run yet, and settleUntil polls for any other value.
        AtomicInteger code = new AtomicInteger(-9);
        // This is the BSSID onACameraWifi gave the Wi-Fi connection. The stored record is expected
        // to carry the SSID set there as well.
        AuthorizationClient.authorize("02:00:00:00:00:01", code::set);
        CameraConnectTest.settleUntil(() -> code.get() != -9, 10000);
        assertEquals(2, code.get());
        // The result is stored under that BSSID with status 2, the same code the callback
        // received.
        AuthenticationBean kept = new AuthenticationDao().getAuthentication("02:00:00:00:00:01");
        assertEquals(2, kept.STATUS);
        assertEquals("OK_CAM", kept.SSID);

        cloud.stop(); // the licence server can't be asked: the kept refusal stands
        code.set(-9);
        AuthorizationClient.authorize("02:00:00:00:00:01", code::set);
        CameraConnectTest.settleUntil(() -> code.get() != -9, 10000);
        assertEquals(2, code.get());
        // An address with no stored record is also expected to get 2 while the cloud is stopped.
        code.set(-9);
        AuthorizationClient.authorize("02:00:00:00:00:99", code::set);
        CameraConnectTest.settleUntil(() -> code.get() != -9, 10000);
        assertEquals(2, code.get());
    }
}

