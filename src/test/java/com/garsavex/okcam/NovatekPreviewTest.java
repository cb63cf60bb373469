/*
 * Robolectric tests of NovatekPreviewActivity against a NovatekStandIn on the loopback host.
 * Set-up makes WorkManager start as on a phone, resets static state in AppFrontBackHelper,
 * CameraUtils and AntiShakeUtils, and runs CameraUtils.checkNovateDevice before any preview opens.
 * open builds the activity and waits until cmd=3012 has reached the camera; tap advances the main
 * looper past the repeated-tap guard before each click; await polls through
 * CameraConnectTest.settleUntil for up to 15000 ms. Assertions read the camera's request log and
 * state, the latest toast and dialogs, and WorkManager's work states.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.garsavex.camstand.NovatekStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.novatek.preview.NovatekPreviewActivity;
import com.garsavex.okcam.camera.novatek.util.AntiShakeUtils;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.util.AppFrontBackHelper;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Novatek live preview against the camera stand-in, opened as after Home's detection (behind the licence check). */
@RunWith(RobolectricTestRunner.class)
public class NovatekPreviewTest {
    private Application app;
    private CloudStandIn cloud;
    private NovatekStandIn camera;
    private ActivityController<NovatekPreviewActivity> preview;

    @Before
    public void detected() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName(); // a phone's default, which WorkManager checks
        Robolectric.setupContentProvider(InitializationProvider.class); // WorkManager, as the phone starts it with the app
        // Reflection on a private static field, so the helper is created afresh for this test.
        Field helper = AppFrontBackHelper.class.getDeclaredField("sInstance");
        helper.setAccessible(true);
        helper.set(null, null); // front and back of this test's application
        cloud = CameraConnectTest.onACameraWifi(app);
        camera = (NovatekStandIn) new NovatekStandIn().start(Loopback.host());
        // These CameraUtils flags are static and would carry over from an earlier test.
        CameraUtils.isRecording = false;
        CameraUtils.isCardFull = false;
        CameraUtils.CURRENT_MODE = 1;
        assertTrue(CameraUtils.checkNovateDevice()); // Home's detection: the camera's address and its card
        Field last = AntiShakeUtils.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.set(null, 0L); // the tap guard's clock starts again with each test's
    }

    @After
    public void stop() {
        // The leaving test destroys the preview itself, so tear-down only finishes what is still
        // alive.
        if (preview != null && !preview.get().isDestroyed()) preview.pause().stop().destroy();
        camera.stop();
        cloud.stop();
    }

    /** Opens the preview and waits for its start-up chain (record, menu, states, version). */
    private NovatekPreviewActivity open() throws Exception {
        preview = Robolectric.buildActivity(NovatekPreviewActivity.class).setup();
        await("the preview's start-up", () -> sent("cmd=3012"));
        return preview.get();
    }

    private boolean sent(String part) {
        return camera.received().stream().anyMatch(r -> r.contains(part));
    }

    private long count(String part) {
        return camera.received().stream().filter(r -> r.contains(part)).count();
    }

    /**
     * Fails with what in its message if the condition is still false after 15 s.
     */
    private static void await(String what, BooleanSupplier done) throws Exception {
        CameraConnectTest.settleUntil(done, 15000);
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    /**
     * Blocks on WorkManager's future and wraps its checked exceptions in AssertionError so the
     * method can be called from lambdas.
     */
    private List<WorkInfo> works(WorkInfo.State state) {
        try {
            return WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(state)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tap past the preview's 500 ms guard against repeated taps. */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        preview.get().findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) preview.get().findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is compared, so an earlier matching toast does not count.
     */
    private static boolean toast(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingStopsAndStartsOnTheCameraWithTheRecordTime() throws Exception {
        open();
        assertTrue(camera.recording());
        // Recording is on after start-up; the first tap must stop it on the camera and in
        // CameraUtils.isRecording, hiding the record time.
        tap(R.id.tv_video_mode_gps);
        await("recording stopped", () -> !camera.recording() && !CameraUtils.isRecording);
        assertEquals(View.INVISIBLE, preview.get().findViewById(R.id.tv_record_time).getVisibility());
        tap(R.id.tv_video_mode_gps);
        // A second tap records again, and the record time must count up to 00:00:02 on screen.
        await("recording again", () -> camera.recording() && text(R.id.tv_record_time).equals("00:00:02"));
    }

    @Test
    public void snapshotWhileRecordingAddsAPhotoAndNoCardGivesTheCameraMessage() throws Exception {
        open();
        // A new photo is expected at index before in the camera's file list, under the PHOTO
        // folder.
        int before = camera.files().size();
        tap(R.id.img_capture_gps);
        await("the photo", () -> toast(R.string.takephoto_sucess));
        assertEquals(before + 1, camera.files().size());
        assertTrue(camera.files().get(before).startsWith("A:\\CARDV\\PHOTO\\"));
        camera.event("card none"); // pulled out: the camera tells nothing, its reply does (-11)
        tap(R.id.img_capture_gps);
        await("the camera's refusal", () -> toast(R.string.wifi_camera_storage));
        // The refused snapshot must add no file.
        assertEquals(before + 1, camera.files().size());
    }

    @Test
    public void muteIsRefusedWhileRecordingThenTurnsTheCameraAudioOff() throws Exception {
        open();
        tap(R.id.iv_camera_voice);
        // The refusal is a toast alone: no cmd=2007 may reach the camera while recording.
        assertTrue(toast(R.string.wifi_stoprecordingbef));
        assertFalse(sent("cmd=2007"));
        tap(R.id.tv_video_mode_gps);
        await("recording stopped", () -> !CameraUtils.isRecording);
        tap(R.id.iv_camera_voice);
        await("audio off", () -> "0".equals(camera.state(2007)));
        // The button's background must switch to the mute drawable once the camera's audio state
        // reads 0.
        await("the mute button", () -> shadowOf(preview.get().findViewById(R.id.iv_camera_voice).getBackground())
                .getCreatedFromResId() == R.drawable.live_voice_mute);
    }

    @Test
    public void pipStepsThroughTheCameraOptionsAndWraps() throws Exception {
        open();
        // Three taps step the camera's 3028 state through 1 and 2 and back to 0, waiting for each
        // step.
        for (String next : new String[]{"1", "2", "0"}) {
            tap(R.id.img_switch_camera);
            await("PIP " + next, () -> next.equals(camera.state(3028)));
        }
        assertEquals(View.VISIBLE, preview.get().findViewById(R.id.img_switch_camera).getVisibility());
    }

    @Test
    public void lockHoldsUntilTheCameraReleasesIt() throws Exception {
        // The camera releases the lock on its own after 2 seconds.
        camera.lockSeconds = 2;
        open();
        View lock = preview.get().findViewById(R.id.iv_lock);
        tap(R.id.iv_lock);
        await("locked", () -> lock.isSelected() && "1".equals(camera.state(9055)));
        tap(R.id.iv_lock); // locked already: nothing is sent
        await("released by the camera", () -> !lock.isSelected() && "0".equals(camera.state(9055)));
        // Only the first tap sent a request; the release came from the camera.
        assertEquals(1, count("cmd=9055"));
    }

    @Test
    public void unformattedCardRefusesRecordingAndItsPushOffersFormatting() throws Exception {
        camera.event("card unformatted");
        open();
        await("the recording refusal", () -> toast(R.string.start_record_failed));
        await("the format prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Confirm
        await("formatted", () -> toast(R.string.wifi_format_sd_success));
        // After the format the camera reports its card as ok.
        assertEquals("ok", camera.card());
    }

    @Test
    public void gpsLineShowsItsSpeedInMilesOnTheModelsThatOfferThem() throws Exception {
        camera.speed = 88.6;
        open();
        // The speed is shown as a whole number: 88.6 rounds to 89.
        await("88.6 km/h", () -> text(R.id.tv_seep).equals("89"));
        SpUtils.putString("camera_product_model", "OK310T6");
        CameraUtils.sendCmdSync(9057, "1"); // mph, as the settings screen sets it
        camera.speed = 97.2;
        preview.pause().stop().restart().resume(); // the unit is read again on return
        await("97.2 km/h in mph", () -> text(R.id.tv_seep).equals("60")); // 97.2 / 1.609 = 60.4
        // The model string is put back so later reads of the same preference do not see the miles
        // model.
        SpUtils.putString("camera_product_model", "");
    }

    @Test
    public void heartbeatStopsTenSecondsAfterTheAppWentToTheBackground() throws Exception {
        open();
        await("the heartbeat", () -> count("cmd=3016") >= 3); // one was the detection's
        preview.pause().stop(); // the app goes to the background
        await("MyDelayedWorker2, 10 s later", () -> !works(WorkInfo.State.SUCCEEDED).isEmpty());
        CameraConnectTest.settleUntil(() -> false, 500); // its broadcast reaches the preview
        long stopped;
        do { // a beat already on its way counts once it has landed
            stopped = count("cmd=3016");
            CameraConnectTest.settleUntil(() -> false, 2000);
        } while (count("cmd=3016") != stopped);
        // Seven more seconds with no new heartbeat requests shows they stopped rather than slowed.
        CameraConnectTest.settleUntil(() -> false, 7000);
        assertEquals(stopped, count("cmd=3016"));
    }

    @Test
    public void leavingStartsRecordingAgainThenSaysGoodbye() throws Exception {
        open();
        tap(R.id.tv_video_mode_gps);
        await("recording stopped", () -> !CameraUtils.isRecording);
        // Marks the log's length so only requests sent while leaving are inspected.
        int before = camera.received().size();
        preview.get().finish();
        preview.pause().stop().destroy();
        await("3036 on leaving", () -> camera.received().subList(before, camera.received().size()).stream().anyMatch(r -> r.contains("cmd=3036")));
        String exit = String.join(" ", camera.received().subList(before, camera.received().size()));
        // Recording must be started again with cmd=2001&par=1 before cmd=3036 is sent, and the
        // preview's STOP_HEATER_SENT receiver must be gone after destroy.
        assertTrue(exit, exit.indexOf("cmd=2001&par=1") < exit.indexOf("cmd=3036"));
        assertTrue(camera.recording());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(NovatekPreviewActivity.STOP_HEATER_SENT)));
    }
}
