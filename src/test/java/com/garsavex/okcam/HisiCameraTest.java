/*
 * Drives the HiSilicon preview, settings, Wi-Fi and file screens through Robolectric against a
 * HisiStandIn camera on the loopback host. Robolectric only records the services an app starts and
 * stops. So settle() sleeps and moves the main looper's clock in 100 ms steps, creates each
 * service the app starts and destroys each one it stops, until a condition holds. await,
 * awaitToast, started and settleFor all build on settle(). Assertions read the screens' views and,
 * on the camera side, both the request lines it received and the values read back through
 * cameraObject(). CameraFactory.PRODUCT is a process-wide static, so setup and teardown both put
 * it back to 0.
 */
package com.garsavex.okcam;

import static com.garsavex.okcam.Drive.withText;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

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
    /**
     * Every activity opened, so that leave() can end each one still alive.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Service controllers keyed by class name and kept across settle calls, so each started
     * service is created once and later starts reach the same instance. leave() destroys those
     * still running.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Before
    public void onTheCamerasWifi() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CameraConnectTest.onACameraWifi(app);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName(Loopback.host()));
        camera = (HisiStandIn) new HisiStandIn().start(Loopback.host());
        // Reset before each test so a screen runs as rev200 only where a test sets PRODUCT itself.
        CameraFactory.PRODUCT = 0;
    }

    @After
    public void leave() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        settle(() -> true);
        // Services the app never stopped are destroyed here, after the activities.
        for (ServiceController<?> service : services.values()) service.destroy();
        // PRODUCT is static, so a rev200 value must not leak into the next test.
        CameraFactory.PRODUCT = 0;
        camera.stop();
        cloud.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // intent may be null when the screen needs no extras; setup() brings the activity to the
        // resumed state.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the app's threads, its main looper's time and the services it starts, until done (at most 15 s). */
    private void settle(BooleanSupplier done) {
        // done is checked before each step, so a condition that is already true returns at once.
        // Otherwise at most 150 steps of 100 ms run, about 15 s in all.
        for (int t = 0; t < 150 && !done.getAsBoolean(); t++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Moves the main looper's clock 100 ms forward, which runs the posts that fall due in
            // that span, delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Each service start the app asked for is handled here. The first start of a class
            // builds and creates its controller, and every start, that one included, delivers
            // onStartCommand with flags 0 and start id 1.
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
                // Stopping a service that was never started finds no controller and is ignored.
                ServiceController<?> stopped = services.remove(next.getComponent().getClassName());
                if (stopped != null) stopped.destroy();
            }
        }
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            // asSubclass throws ClassCastException for a class that is not a Service, and an
            // unknown class name becomes an IllegalStateException.
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets ms of the app's time pass (a command's result holds taps back for a second). */
    private void settleFor(long ms) {
        // The condition reads the wall clock, so settle keeps stepping until ms have passed,
        // capped at its 15 s limit; settleFor(1500) runs about 15 steps.
        long end = System.currentTimeMillis() + ms;
        settle(() -> System.currentTimeMillis() >= end);
    }

    private void await(String what, BooleanSupplier done) {
        settle(done);
        // Checked once more after settle, so that running out of time fails with the description.
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    private void awaitToast(int resId) {
        String text = app.getString(resId);
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset after the match so that a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    /** Opens what the app started for cls. */
    private <T extends Activity> T next(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** The intent the app started for cls; other starts on the way are passed over. */
    private Intent started(Class<?> cls) {
        // A one-element array holds the match because the lambda cannot assign to a local. Every
        // started intent is drained, so non-matching ones are lost to later checks, and of several
        // matches the last one wins.
        Intent[] found = new Intent[1];
        await("a start of " + cls.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private boolean sent(String request) {
        for (String line : camera.received()) {
            // A substring match against any line the camera received, so a request prefix is
            // enough.
            if (line.contains(request)) return true;
        }
        return false;
    }

    /** The camera's answer to a read, through the app's own REV200 client. */
    private static HisiRev200Camera cameraObject() {
        return CameraFactory.getInstance().getHisiRev200Camera();
    }

    /** Taps the row holding the text, as a finger on it would. */
    private static void click(Activity activity, String text) {
        // Walks up from the view holding the text to the nearest clickable ancestor, since a row
        // takes the tap on its container rather than on the label.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The value shown beside a settings row's title. */
    private static String valueOf(Activity settings, int titleId) {
        ViewGroup row = (ViewGroup) withText(settings.getWindow().getDecorView(), settings.getString(titleId)).getParent();
        // The title's parent is the row, and the row's second child holds the value.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private HisiPreviewActivity preview() {
        HisiPreviewActivity preview = open(HisiPreviewActivity.class, null);
        // The command bar is drawn once the camera's state is read; taps count from then on.
        await("the preview's first state", () -> preview.findViewById(R.id.iv_video_mode).getBackground() != null);
        // Waits until the camera has received the register request, so the app is registered
        // before a test triggers camera events or taps.
        await("the phone registered for events", () -> sent("client.cgi?&-operation=register"));
        ShadowToast.reset(); // what the first state told
        return preview;
    }

    @Test
    public void thePreviewRecordsAndStopsAndRefusesAModeSwitchMeanwhile() {
        // The SSID stored in preferences is what the preview shows as its title.
        SpUtils.putString(CameraConstant.CAMERA_SSID, "HISI_CAM");
        HisiPreviewActivity preview = preview();
        assertEquals("HISI_CAM", ((TextView) preview.findViewById(R.id.toolbar_title)).getText().toString());
        TextView time = preview.findViewById(R.id.tv_record_time);

        preview.findViewById(R.id.iv_video_mode).performClick();
        // 00:00:02 shows that at least two seconds of recording have been counted.
        await("recording", () -> "00:00:02".contentEquals(time.getText()));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_record).getVisibility());
        Common.DeviceWorkState state = new Common.DeviceWorkState();
        cameraObject().getworkstate(state);
        // The camera itself must report that it is running, read through the client and not from
        // the screen.
        assertTrue(state.running);

        preview.findViewById(R.id.rl_change_mode).performClick();
        awaitToast(R.string.stop_recording_first);
        // The work mode is still NORM_REC, so the refused switch changed nothing on the camera.
        assertEquals("NORM_REC", cameraObject().getWorkMode());

        preview.findViewById(R.id.iv_video_mode).performClick();
        await("the stop", () -> preview.findViewById(R.id.iv_record).getVisibility() == View.GONE);
        assertEquals("00:00:00", time.getText().toString());
        cameraObject().getworkstate(state);
        assertFalse(state.running);
    }

    @Test
    public void loopRecordingStopsOnTheSecondTap() {
        // Set on the camera before the preview opens, so the first state read already has loop
        // recording; the write must return 0.
        assertEquals(0, cameraObject().setWorkMode("LOOP_REC"));
        HisiPreviewActivity preview = preview();
        preview.findViewById(R.id.iv_video_mode).performClick();
        await("recording", () -> preview.findViewById(R.id.iv_record).getVisibility() == View.VISIBLE);
        // Waits out the hold after the start's result so the second tap is not dropped.
        settleFor(1500);
        preview.findViewById(R.id.iv_video_mode).performClick();
        await("the stop", () -> preview.findViewById(R.id.iv_record).getVisibility() == View.GONE);
        Common.DeviceWorkState state = new Common.DeviceWorkState();
        cameraObject().getworkstate(state);
        assertFalse(state.running);
    }

    @Test
    public void aPhotoTakenInPhotoModeShowsInThePhotoList() {
        HisiPreviewActivity preview = preview();
        preview.findViewById(R.id.rl_change_mode).performClick();
        await("photo mode", () -> "SING_PHOTO".equals(cameraObject().getWorkMode()));
        // Waits out the hold after the switch so the next tap counts; in photo mode the same
        // button takes a picture.
        settleFor(1500);
        preview.findViewById(R.id.iv_video_mode).performClick();
        awaitToast(R.string.takephoto_sucess);

        settleFor(1500);
        preview.findViewById(R.id.rl_photo).performClick();
        HisiFilePhotoActivity photos = next(HisiFilePhotoActivity.class);
        ListView list = (ListView) ((ViewGroup) photos.findViewById(R.id.content)).getChildAt(0);
        // The adapter is null until the list has loaded, so it is checked before the count.
        await("three photos", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }
    @Test
    public void theCamerasOwnEventsReachThePreview() {
        HisiPreviewActivity preview = preview();
        camera.pressRecord(); // the camera's own button
        await("the record mark", () -> preview.findViewById(R.id.iv_record).getVisibility() == View.VISIBLE);
        TextView time = preview.findViewById(R.id.tv_record_time);
        // The time comes from the camera's own events and must reach 00:00:01.
        await("the time", () -> "00:00:01".contentEquals(time.getText()));
        // Removing the card must raise the no-card toast through the same event path.
        camera.takeCardOut();
        awaitToast(R.string.wifi_sdcard);
    }

    @Test
    public void aFullCardRefusesRecordingAndAMissingOneTheFileList() {
        camera.fillCard();
        HisiPreviewActivity preview = preview();
        preview.findViewById(R.id.iv_video_mode).performClick();
        awaitToast(R.string.wifi_camera_storage);
        // No executecommand request reached the camera, so the refusal came from the app's own
        // check of the full card.
        assertFalse(sent("executecommand"));

        camera.card = false; // as the start's card step takes it out
        preview.finish();
        // A fresh preview reads the camera's state again, this time with no card.
        HisiPreviewActivity again = preview();
        again.findViewById(R.id.rl_video).performClick();
        awaitToast(R.string.error_no_sd);
    }

    @Test
    public void rev200PreviewStartsRecordingSwitchesCameraAndTogglesTheMic() {
        CameraFactory.PRODUCT = 11;
        // Opened directly instead of through preview(), because with PRODUCT 11 recording starts
        // as the screen loads, and the test waits on that instead.
        HisiPreviewActivity preview = open(HisiPreviewActivity.class, null);
        await("recording started on load", () -> preview.findViewById(R.id.iv_record).getVisibility() == View.VISIBLE);
        // The start must have been sent as executecommand with cmd=0.
        assertTrue(sent("executecommand.cgi?&-cmd=0"));
        // Waits out the hold after the start before the next tap.
        settleFor(1500);

        preview.findViewById(R.id.img_switch_camera).performClick();
        awaitToast(R.string.set_success);
        // The camera switch asks for channel camid=1, after which the client holds camera id 1.
        assertTrue(sent("getcamchnl.cgi?&-camid=1"));
        assertEquals(1, cameraObject().commonConfig.mCamId);

        View mic = preview.findViewById(R.id.iv_camera_voice);
        // The mic starts selected; one tap must leave it deselected and set the camera's AUDIO
        // value to "0".
        assertTrue(mic.isSelected());
        mic.performClick();
        await("the mic off", () -> !mic.isSelected());
        assertEquals("0", cameraObject().getCommParameter("AUDIO"));
    }
    private HisiSettingActivity settings() {
        // Counts the requests before opening, so only this opening's reads are searched below.
        int asked = camera.received().size();
        HisiSettingActivity settings = open(HisiSettingActivity.class, null);
        // The screen reads the camera's values each time it shows; the work state comes last.
        await("the camera's values", () -> camera.received().subList(asked, camera.received().size()).toString().contains("getworkstate"));
        // Gives the screen 300 ms to show the answers; the version check then confirms the values
        // arrived.
        settleFor(300);
        assertEquals("V1.0.0", valueOf(settings, R.string.camera_version));
        return settings;
    }

    private Switch toggle(Activity settings, int titleId) {
        // The title text sits on the Switch itself, so the found view is the toggle; a title on
        // any other kind of view fails the cast.
        return (Switch) withText(settings.getWindow().getDecorView(), settings.getString(titleId));
    }

    /** Opens the list of the settings row with that title, which marks the current value, and picks the item. */
    private void pick(HisiSettingActivity settings, int titleId, String current, String item) {
        click(settings, settings.getString(titleId));
        HisiSubSettingActivity list = next(HisiSubSettingActivity.class);
        ListView view = list.findViewById(R.id.listView);
        int position = -1;
        for (int i = 0; i < view.getCount(); i++) {
            // Each row is built through the adapter to read its label, which works whether or not
            // the ListView has created child views.
            String label = ((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.tv_sub_item)).getText().toString();
            if (item.equals(label)) position = i;
            // The row whose label is current must be the checked one; if several rows match item,
            // position keeps the last.
            if (current.equals(label)) assertEquals(i, view.getCheckedItemPosition());
        }
        assertTrue(item + " is offered", position >= 0);
        view.performItemClick(null, position, position);
        // The camera's acceptance is awaited as a set_success toast before the list closes.
        awaitToast(R.string.set_success);
        // Finished so the settings screen is back on top for the next tap or pick.
        list.finish();
    }

    @Test
    public void settingsShowTheCamerasValuesAndKeepTheDateStampAndASubSetting() {
        HisiSettingActivity settings = settings();
        assertEquals("1080P30", valueOf(settings, R.string.resolution));
        Switch dateStamp = toggle(settings, R.string.date_time);
        assertTrue(dateStamp.isChecked());
        dateStamp.performClick();
        // The date stamp is checked on the camera through its NORM_REC TIME_OSD parameter.
        await("the date stamp off", () -> "0".equals(cameraObject().getParameter("NORM_REC", "TIME_OSD")));
        pick(settings, R.string.resolution, "1080P30", "720P30");
        pick(settings, R.string.photo, "12M", "8M");
        settings.finish();

        // A second screen reads everything back from the camera, so these checks show what the
        // camera kept.
        HisiSettingActivity again = settings();
        assertFalse(toggle(again, R.string.date_time).isChecked());
        assertEquals("720P30", valueOf(again, R.string.resolution));
        assertEquals("8M", valueOf(again, R.string.photo));
    }

    @Test
    public void rev200SettingsKeepKeyToneDateStampAndRotate() {
        CameraFactory.PRODUCT = 11;
        HisiSettingActivity settings = settings();
        for (int title : new int[]{R.string.host_keytone, R.string.date_time}) {
            Switch toggle = toggle(settings, title);
            assertTrue(toggle.isChecked());
            toggle.performClick();
            // Waiting one second after each toggle lets the hold after its result pass before the
            // next tap.
            settleFor(1000);
        }
        Switch rotate = (Switch) withText(settings.getWindow().getDecorView(), "Rotate");
        rotate.performClick();
        // The rotate write is confirmed on the camera's FLIP value.
        await("the writes", () -> "ON".equals(cameraObject().getCommParameter("FLIP")));
        pick(settings, R.string.photo, "12M", "5M");
        settings.finish();

        HisiSettingActivity again = settings();
        assertFalse(toggle(again, R.string.host_keytone).isChecked());
        assertFalse(toggle(again, R.string.date_time).isChecked());
        assertTrue(((Switch) withText(again.getWindow().getDecorView(), "Rotate")).isChecked());
        assertEquals("5M", valueOf(again, R.string.photo));
    }

    @Test
    public void formatEmptiesTheCardAndResetRestoresTheSettings() {
        HisiSettingActivity settings = settings();
        toggle(settings, R.string.date_time).performClick();
        await("the date stamp off", () -> "0".equals(cameraObject().getParameter("NORM_REC", "TIME_OSD")));
        click(settings, settings.getString(R.string.format_sd_card));
        awaitToast(R.string.wifi_format_sd_success);
        // After the format, the client's file count must be 0.
        assertEquals(0, CameraFactory.getInstance().getHisiCamera().getFileCount());

        click(settings, settings.getString(R.string.reset_device_setting));
        // Reset restarts the app at MainTabActivity, and the camera's date stamp then reads "1"
        // again, undoing the change made above.
        started(MainTabActivity.class);
        await("the reset", () -> "1".equals(cameraObject().getParameter("NORM_REC", "TIME_OSD")));
    }

    @Test
    public void wifiShowsTheCamerasNameTakesANewOneAndRefusesAnEmptyOne() {
        ModifyWifiActivity wifi = open(ModifyWifiActivity.class, null);
        EditText ssid = wifi.findViewById(R.id.etSSID);
        // The fields are filled from the camera, so the wait is on the SSID text.
        await("the camera's Wi-Fi", () -> "HISI_CAM".contentEquals(ssid.getText()));
        assertEquals("6", ((EditText) wifi.findViewById(R.id.etChannel)).getText().toString());

        ssid.setText(" ");
        wifi.findViewById(R.id.btnDialogApply).performClick();
        awaitToast(R.string.ssid_error_null);
        // The space and the & in the name must come back unchanged when the camera is read below.
        ssid.setText("NEW CAM&1");
        ((EditText) wifi.findViewById(R.id.etChannel)).setText("14"); // refused by the camera
        wifi.findViewById(R.id.btnDialogApply).performClick();
        awaitToast(R.string.set_failure);
        // A refused write leaves the screen open for another try.
        assertFalse(wifi.isFinishing());
        ((EditText) wifi.findViewById(R.id.etChannel)).setText("11");
        wifi.findViewById(R.id.btnDialogApply).performClick();
        Common.WifiInfo info = new Common.WifiInfo();
        // getWifiInfo returns 0 once the read succeeds, and the name must match exactly, space and
        // & included.
        await("the new Wi-Fi", () -> cameraObject().getWifiInfo(info) == 0 && "NEW CAM&1".equals(info.wifissid));
        assertEquals("11", info.wifichannel);
        // After the accepted change, the screen finishes as the app restarts.
        await("the app restarting", wifi::isFinishing);
    }

    @Test
    public void theWifiDialogOutlivesARotationAndACameraEventWhileItWrites() {
        settings();
        ActivityController<?> controller = opened.get(opened.size() - 1);
        click(controller.get(), controller.get().getString(R.string.modify_wifi_pwd));
        settleFor(300);
        // recreate() rebuilds the activity as a rotation would; the dialog is then found again by
        // its tag.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("wifi");
        EditText ssid = dialog.getDialog().findViewById(R.id.etSSID);
        await("the camera's Wi-Fi", () -> "HISI_CAM".contentEquals(ssid.getText()));

        ssid.setText("ROAD_CAM");
        dialog.getDialog().findViewById(R.id.btnDialogApply).performClick();
        // An emergency recording closes the dialog before the write's answer is handled.
        app.sendBroadcast(new Intent("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION")
                .putExtra("data", "{\"type\":0,\"eventid\":\"STATEMNG_EMR_BEGIN\",\"arg1\":\"\",\"payload\":\"\",\"result\":\"\"}"));
        // idle() runs what is due on the main looper now, including delivery of the broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        started(SplashActivity.class);
        Common.WifiInfo info = new Common.WifiInfo();
        assertEquals(0, cameraObject().getWifiInfo(info));
        // The dialog is gone and the app goes to SplashActivity, yet the camera still holds the
        // new name.
        assertEquals("ROAD_CAM", info.wifissid);
    }

    @Test
    public void theFileScreensListVideosByTabAndOpenAFile() throws Exception {
        HisiFileVideoActivity videos = open(HisiFileVideoActivity.class, null);
        ViewGroup pager = videos.findViewById(R.id.viewpager);
        await("both tabs' lists", () -> pager.getChildCount() == 2 && ((ListView) pager.getChildAt(1)).getAdapter() != null);
        ListView loop = (ListView) pager.getChildAt(0);
        ListView urgent = (ListView) pager.getChildAt(1);
        assertEquals(1, loop.getAdapter().getCount());
        assertEquals(1, urgent.getAdapter().getCount());

        loop.performItemClick(null, 0, 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = view.getData().toString();
        // The URL points at the camera's host under front_norm and ends in .MP4.
        assertTrue(url, url.startsWith("http://" + Loopback.host() + "/front_norm/") && url.endsWith(".MP4"));
        assertEquals(200, HttpProxy.doHttpGetForContent(url).statusCode);
        // The thumbnail beside the video, at the same path with .THM, must be served too.
        assertEquals(200, HttpProxy.doHttpGetForContent(url.replace(".MP4", ".THM")).statusCode);
    }
    @Test
    public void theDetectedAddressReachesEveryHisiCameraObject() throws Exception {
        CameraFactory factory = CameraFactory.getInstance();
        factory.getHisiCamera().setIP("192.0.2.1");
        factory.getCurHisiv200Camera().setIP("192.0.2.1");
        cameraObject().setIP("192.0.2.1");
        CameraConnectTest.checkFromHome();
        String refused = app.getString(R.string.devices_unauthorized);
        // Detection runs from the home screen, and the wait, up to 30 s, ends on the toast saying
        // the device is refused.
        CameraConnectTest.settleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Even though the device was refused, all three client objects now hold the detected
        // address.
        assertEquals(Loopback.host(), factory.getHisiCamera().getIP());
        assertEquals(Loopback.host(), factory.getCurHisiv200Camera().getIP());
        assertEquals(Loopback.host(), cameraObject().getIP());
    }
}
