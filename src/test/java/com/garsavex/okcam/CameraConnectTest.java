/*
 * Checks, for each of six camera families, that Home's connection check finds a camera on this
 * machine, shows the licence refusal toast and leaves the camera unconnected. The static
 * onACameraWifi, checkFromHome and settleUntil are also used by DeviceScreensTest. Each run builds
 * the Wi-Fi state and a CloudStandIn in @Before, starts a CameraStandIn of its family, goes
 * through the connect guide and back, then polls for the toast. @After stops both servers.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.garsavex.camstand.CameraStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.net.Cloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Home's connect flow on a camera Wi-Fi whose DHCP server is this machine, per camera family. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CameraConnectTest {
    private final String family;
    private Application app;
    private CloudStandIn cloud;
    private CameraStandIn camera;

    /**
     * The {0} pattern names each run after its family string.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> families() {
        return Arrays.asList(new Object[][]{{"novatek"}, {"gp"}, {"hisi"}, {"mstar"}, {"sunplus"}, {"allwinner"}});
    }

    public CameraConnectTest(String family) {
        this.family = family;
    }

    @Before
    public void onACameraWifi() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = onACameraWifi(app);
    }

    /** The cloud stand-in, and a camera Wi-Fi (SSID OK_CAM) whose DHCP server is this run's loopback address. */
    static CloudStandIn onACameraWifi(Application app) throws Exception {
        // Android hides the SSID from apps without location permission, so both permissions are
        // granted first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CloudStandIn cloud = new CloudStandIn().start();
        // Points Cloud.PROPERTY at the base URL of the CloudStandIn just started.
        System.setProperty(Cloud.PROPERTY, cloud.baseUrl());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = Loopback.dhcp();
        dhcp.gateway = dhcp.serverAddress;
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("OK_CAM");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(info);
        // CameraFactory's static state outlives a single test in the same JVM, so the device count
        // and connected flag are cleared before each test.
        CameraFactory.device_num = 0;
        CameraFactory.getInstance().isConnected = false;
        return cloud;
    }

    @After
    public void stop() {
        // camera is set only once a test body starts it, so it can still be null here.
        if (camera != null) camera.stop();
        cloud.stop();
    }

    /** Opens Home, goes to the connect guide and comes back, which runs Home's connection check. */
    static ActivityController<MainTabActivity> checkFromHome() throws Exception {
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        home.get().findViewById(R.id.tv_wifi_name).performClick();
        assertEquals(com.garsavex.okcam.camera.ConnStep1Activity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing, stopping, restarting and resuming imitates coming back from the guide, which
        // runs Home's check.
        home.pause().stop().restart().resume();
        return home;
    }

    /**
     * Alternates 100 ms of real sleep, for the app's own threads, with 100 ms of main-looper time,
     * and checks done before each round. With ms 30000 that is at most 300 rounds. It returns
     * without failing on timeout, so callers assert afterwards.
     */
    static void settleUntil(BooleanSupplier done, long ms) throws Exception {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aCameraOfEachFamilyIsDetectedAndRefusedByTheLicenceServer() throws Exception {
        camera = CameraStandIn.of(family).start(Loopback.host());
        String refused = app.getString(R.string.devices_unauthorized);
        checkFromHome();
        // Waits up to 30 s for the refusal toast. The assertions below report it if the toast
        // never came.
        settleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(CameraFactory.getInstance().isConnected);
    }
}
