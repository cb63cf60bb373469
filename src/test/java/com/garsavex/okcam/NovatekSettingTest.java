/*
 * Drives the Novatek settings, Wi-Fi name and firmware update screens under Robolectric against a
 * camera server started from NovatekStandIn on Loopback.host(), with the cloud side set up by
 * CameraConnectTest.onACameraWifi. Each test opens screens through open, which records every
 * controller so that stop can tear them down before the camera and cloud servers are stopped. The
 * helpers wait for asynchronous work with await, read shown text, match the latest toast or
 * dialog, and pick options with choose. Assertions then check both what the screen shows and what
 * the camera received or now holds.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.camstand.NovatekStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.novatek.preview.NovatekPreviewActivity;
import com.garsavex.okcam.camera.novatek.settting.NovatekSettingActivity;
import com.garsavex.okcam.camera.novatek.settting.NovatekWifiNameActivity;
import com.garsavex.okcam.camera.novatek.settting.subsetting.NovatekUpdateSettingActivity;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Novatek settings kept on the camera stand-in, its Wi-Fi name and a firmware update from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NovatekSettingTest {
    /**
     * Set in detected before every test, so each test starts from fresh application, cloud and
     * camera objects.
     */
    private Application app;
    private CloudStandIn cloud;
    private NovatekStandIn camera;
    /**
     * Every controller built by open, kept so that stop can end their lifecycles after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void detected() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CameraConnectTest.onACameraWifi(app);
        camera = (NovatekStandIn) new NovatekStandIn().start(Loopback.host());
        // CameraUtils keeps these as static fields, which outlive a test, so they are reset here.
        // One test sets isRecording to true, and without this reset that value would leak into the
        // next test.
        CameraUtils.isRecording = false;
        CameraUtils.CURRENT_MODE = 1;
        assertTrue(CameraUtils.checkNovateDevice()); // Home's detection: the camera's address and its card
    }

    @After
    public void stop() {
        for (ActivityController<?> c : opened) {
            // Activities that are already destroyed are skipped, so no controller's lifecycle is
            // driven a second time.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // The camera and cloud servers are stopped only after the screens are gone, so no open
        // screen is still talking to them.
        camera.stop();
        cloud.stop();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked right away.
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        opened.add(c);
        return c.get();
    }

    /** The settings screen once it shows the camera's states. */
    private NovatekSettingActivity settings() throws Exception {
        NovatekSettingActivity s = open(NovatekSettingActivity.class);
        // The screen fills its rows asynchronously from the camera. An empty cyclic-record text
        // means the states have not arrived yet, so every caller sees filled rows.
        await("the states", () -> !text(s, R.id.tv_cyclic_record).isEmpty());
        return s;
    }

    private static void await(String what, BooleanSupplier done) throws Exception {
        // settleUntil gets a limit of 15000. The condition is checked again afterwards, so running
        // out of time fails the test with the name of what was awaited.
        CameraConnectTest.settleUntil(done, 15000);
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean toast(int resId) {
        // This compares against only the latest toast, so callers reset ShadowToast first when an
        // earlier toast with the same text could match too.
        return RuntimeEnvironment.getApplication().getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if no dialog was ever shown, or if the latest one has already been
        // dismissed.
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** Picks item in the option list the row opened. */
    private void choose(Activity a, int row, String item) throws Exception {
        // Clears the toast left by an earlier choice, so the set_success awaited below can only
        // come from this one.
        ShadowToast.reset();
        a.findViewById(row).performClick();
        ListView list = ((AlertDialog) dialog()).getListView();
        // Compares each item's string form with the wanted text and clicks every match. If nothing
        // matches, nothing is clicked, and the await below runs out of time with "set " plus the
        // item.
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(list.getChildAt(i), i, i);
        }
        await("set " + item, () -> toast(R.string.set_success));
    }

    @Test
    public void twoSettingsChangedInTurnStayChangedOnReopening() throws Exception {
        NovatekSettingActivity s = settings();
        // Before any change the cyclic-record row shows 3MIN, the value that the reset test later
        // waits to see again.
        assertEquals("3MIN", text(s, R.id.tv_cyclic_record));
        choose(s, R.id.rl_cyclic_record, "5MIN");
        choose(s, R.id.rl_speed_unit, "mph");
        s.finish();
        // A new settings activity has to read the states from the camera again, so the reopened
        // rows show what the camera kept, not what the finished screen held.
        NovatekSettingActivity again = settings();
        assertEquals("5MIN", text(again, R.id.tv_cyclic_record));
        assertEquals("mph", text(again, R.id.tv_speed_unit));
        // Beyond the screen, the camera's own state for 2003 must now be "3".
        assertEquals("3", camera.state(2003));
    }

    @Test
    public void whileRecordingASettingIsSentBetweenStopAndStart() throws Exception {
        // Puts the camera into the recording state with a synchronous command, and the static flag
        // makes the settings screen treat the camera as recording.
        CameraUtils.sendCmdSync(2001, "1");
        CameraUtils.isRecording = true;
        NovatekSettingActivity s = settings();
        // Only the requests after this count, so the ones made while the screen loaded are left
        // out of the check.
        int before = camera.received().size();
        choose(s, R.id.rl_ev, "-1.0");
        String sent = String.join(" ", camera.received().subList(before, camera.received().size()));
        // The .* parts allow other requests in between, but the three commands must come in this
        // order: 2001 with par 0, then 2005 with par 2, then 2001 with par 1.
        assertTrue(sent, sent.matches(".*cmd=2001&par=0.*cmd=2005&par=2.*cmd=2001&par=1.*"));
        // After the setting is sent, the camera must be back in its recording state.
        assertTrue(camera.recording());
    }

    @Test
    public void formatAndResetReachTheCameraAfterTheirDialogs() throws Exception {
        CameraUtils.sendCmdSync(2001, "1");
        CameraUtils.sendCmdSync(2017, ""); // a photo on the card
        NovatekSettingActivity s = settings();
        // Sets the cyclic record row to OFF first, so the later wait for 3MIN shows that the reset
        // really brought the default back onto the screen.
        choose(s, R.id.rl_cyclic_record, "OFF");
        s.findViewById(R.id.rl_format).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This only proves a format because a photo was put on the card beforehand.
        await("formatted", () -> camera.files().isEmpty());
        s.findViewById(R.id.rl_recovery).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset counts as done once the camera's 2003 state is "2" again.
        await("reset", () -> "2".equals(camera.state(2003)));
        await("the defaults shown", () -> "3MIN".equals(text(s, R.id.tv_cyclic_record)));
    }

    @Test
    public void wifiNamesChangeTheCameraSsidWholeAndAnEmptyOneIsRefused() throws Exception {
        // The first name holds &, #, + and a space, which have special meanings in a URL query.
        // Comparing the camera's ssid with the whole name checks that it arrives unchanged.
        for (String name : new String[]{"NVT&road #1+", "NVT_road", "NVT_home"}) {
            ShadowToast.reset();
            NovatekWifiNameActivity w = open(NovatekWifiNameActivity.class);
            ((TextView) w.findViewById(R.id.et_ssid)).setText(name);
            w.findViewById(R.id.tv_right).performClick();
            // Needs both the camera's new ssid and the success toast, which was reset at the start
            // of this iteration.
            await("SSID " + name, () -> name.equals(camera.ssid) && toast(R.string.set_success));
            // The next name is sent only after the newest request the camera received contains
            // cmd=3018.
            await("the reconnect", () -> camera.received().get(camera.received().size() - 1).contains("cmd=3018"));
        }
        NovatekWifiNameActivity w = open(NovatekWifiNameActivity.class);
        ((TextView) w.findViewById(R.id.et_ssid)).setText("");
        w.findViewById(R.id.tv_right).performClick();
        // Checked with no wait, so an empty name has to be refused as soon as the click is
        // handled, and the camera keeps the last name set in the loop.
        assertTrue(toast(R.string.ssid_too_short));
        assertEquals("NVT_home", camera.ssid);
    }

    /** Through the preview (which learns the camera's version and upload path) to the update screen; taps its check. */
    private NovatekUpdateSettingActivity update() throws Exception {
        // The preview stays open and is torn down in stop, like every other screen opened here.
        open(NovatekPreviewActivity.class);
        await("the upload path and version", () -> CameraUtils.updata_url != null
                && !SpUtils.getString("camera_firmware_version", "").isEmpty());
        NovatekUpdateSettingActivity u = open(NovatekUpdateSettingActivity.class);
        // The update screen must show the version that the camera reported through the preview.
        assertEquals("CS-NVT V1.0.0", text(u, R.id.tv_firmware_current));
        u.findViewById(R.id.tv_updata).performClick();
        // Waits for a showing dialog that holds btn_single, the button the update tests tap.
        await("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_single) != null);
        return u;
    }

    @Test
    public void offeredFirmwareIsDownloadedCheckedUploadedAndInstalled() throws Exception {
        // This offer passes null as its second argument, unlike the wrong md5 value given in the
        // refusal test.
        cloud.offerFirmware("V1.0.1", null);
        update();
        dialog().findViewById(R.id.btn_single).performClick();
        await("installed", () -> "V1.0.1".equals(camera.version));
        // The install command cmd=3013 must reach the camera exactly once, and some upload must
        // have been posted under /upload/.
        assertEquals(1, camera.received().stream().filter(r -> r.contains("cmd=3013")).count());
        assertTrue(camera.received().stream().anyMatch(r -> r.startsWith("POST /upload/")));
    }

    @Test
    public void firmwareWithAWrongMd5IsRefused() throws Exception {
        cloud.offerFirmware("V1.0.1", "0123456789abcdef0123456789abcdef");
        update();
        dialog().findViewById(R.id.btn_single).performClick();
        await("the refusal", () -> toast(R.string.download_error));
        // A refused file must leave the camera untouched: no POST of any kind and no install
        // command.
        assertFalse(camera.received().stream().anyMatch(r -> r.startsWith("POST") || r.contains("cmd=3013")));
        assertEquals("V1.0.0", camera.version);
    }
}
