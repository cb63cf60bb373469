package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.garsavex.camstand.HisiStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.CameraConstant;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.filemanager.HisiFilePhotoActivity;
import com.garsavex.okcam.camera.hisi.filemanager.HisiFileVideoActivity;
import com.garsavex.okcam.camera.hisi.net.HttpProxy;
import com.garsavex.okcam.camera.hisi.preview.HisiPreviewActivity;
import com.garsavex.okcam.camera.hisi.sdkrev200.Common;
import com.garsavex.okcam.camera.hisi.sdkrev200.HisiRev200Camera;
import com.garsavex.okcam.camera.hisi.setting.HisiSettingActivity;
import com.garsavex.okcam.camera.hisi.setting.HisiSubSettingActivity;
import com.garsavex.okcam.camera.hisi.setting.ModifyWifiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The HiSilicon screens opened directly (behind the licence check) against the camera stand-in,
 * with the phone on the camera's Wi-Fi at this run's loopback address, where the camera pushes its
 * events. Opened so, the screens run the sdk objects; the tests marked rev200 set PRODUCT as a
 * detected REV200 camera leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class HisiCameraTest {
    private Application app;
    private CloudStandIn cloud;
    private HisiStandIn camera;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Before
    public void onTheCamerasWifi() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CameraConnectTest.onACameraWifi(app);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName(Loopback.host()));
        camera = (HisiStandIn) new HisiStandIn().start(Loopback.host());
        CameraFactory.PRODUCT = 0;
    }

    @After
    public void leave() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        settle(() -> true);
        for (ServiceController<?> service : services.values()) service.destroy();
        CameraFactory.PRODUCT = 0;
        camera.stop();
        cloud.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the app's threads, its main looper's time and the services it starts, until done (at most 15 s). */
    private void settle(BooleanSupplier done) {
        for (int t = 0; t < 150 && !done.getAsBoolean(); t++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                String name = next.getComponent().getClassName();
                try {
                    services.computeIfAbsent(name, n -> Robolectric.buildService(serviceClass(n), null).create());
                } catch (RuntimeException e) {
                    throw new AssertionError(e);
                }
                services.get(name).startCommand(0, 1);
            }
            while ((next = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<?> stopped = services.remove(next.getComponent().getClassName());
                if (stopped != null) stopped.destroy();
            }
        }
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets ms of the app's time pass (a command's result holds taps back for a second). */
    private void settleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        settle(() -> System.currentTimeMillis() >= end);
    }

    private void await(String what, BooleanSupplier done) {
        settle(done);
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    private void awaitToast(int resId) {
        String text = app.getString(resId);
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The intent the app started for cls, opened; other starts on the way are passed over. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        await("a start of " + cls.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return open(cls, found[0]);
    }

    private boolean sent(String request) {
        for (String line : camera.received()) {
            if (line.contains(request)) return true;
        }
        return false;
    }

    /** The camera's answer to a read, through the app's own REV200 client. */
    private static HisiRev200Camera cameraObject() {
        return CameraFactory.getInstance().getHisiRev200Camera();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row holding the text, as a finger on it would. */
    private static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The value shown beside a settings row's title. */
    private static String valueOf(Activity settings, int titleId) {
        ViewGroup row = (ViewGroup) withText(settings.getWindow().getDecorView(), settings.getString(titleId)).getParent();
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private HisiPreviewActivity preview() {
        HisiPreviewActivity preview = open(HisiPreviewActivity.class, null);
        // The command bar is drawn once the camera's state is read; taps count from then on.
        await("the preview's first state", () -> preview.findViewById(R.id.iv_video_mode).getBackground() != null);
        await("the phone registered for events", () -> sent("client.cgi?&-operation=register"));
        return preview;
    }

    @Test
    public void thePreviewRecordsAndStopsAndRefusesAModeSwitchMeanwhile() {
        SpUtils.putString(CameraConstant.CAMERA_SSID, "HISI_CAM");
        HisiPreviewActivity preview = preview();
        assertEquals("HISI_CAM", ((TextView) preview.findViewById(R.id.toolbar_title)).getText().toString());
        TextView time = preview.findViewById(R.id.tv_record_time);

        preview.findViewById(R.id.iv_video_mode).performClick();
        await("recording", () -> "00:00:02".contentEquals(time.getText()));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_record).getVisibility());
        Common.DeviceWorkState state = new Common.DeviceWorkState();
        cameraObject().getworkstate(state);
        assertTrue(state.running);

        preview.findViewById(R.id.rl_change_mode).performClick();
        awaitToast(R.string.stop_recording_first);
        assertEquals("NORM_REC", cameraObject().getWorkMode());

        preview.findViewById(R.id.iv_video_mode).performClick();
        await("the stop", () -> preview.findViewById(R.id.iv_record).getVisibility() == View.GONE);
        assertEquals("00:00:00", time.getText().toString());
        cameraObject().getworkstate(state);
        assertFalse(state.running);
    }

    @Test
    public void aPhotoTakenInPhotoModeShowsInThePhotoList() {
        HisiPreviewActivity preview = preview();
        preview.findViewById(R.id.rl_change_mode).performClick();
        await("photo mode", () -> "SING_PHOTO".equals(cameraObject().getWorkMode()));
        settleFor(1500);
        preview.findViewById(R.id.iv_video_mode).performClick();
        awaitToast(R.string.takephoto_sucess);

        settleFor(1500);
        preview.findViewById(R.id.rl_photo).performClick();
        HisiFilePhotoActivity photos = next(HisiFilePhotoActivity.class);
        ListView list = (ListView) ((ViewGroup) photos.findViewById(R.id.content)).getChildAt(0);
        await("three photos", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }
}
