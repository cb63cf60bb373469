/*
 * Runs the MstarCamera preview, file and settings screens under Robolectric against a local camera
 * server started on this run's loopback address from Loopback.host(), with the Wi-Fi and cloud
 * setup from CameraConnectTest.onACameraWifi. Setup resets MstarCamera's static recording,
 * camera-id and mode fields so state does not leak between tests. Each test edits the camera's
 * properties or files if needed, starts it, opens a screen, taps views found by text or row
 * position, and polls with Drive.await until both the camera's state and the screen agree. The
 * private helpers at the end find text, file lists, adapters and setting rows by their place in
 * the view tree.
 */
package com.garsavex.okcam;

import static com.garsavex.okcam.Drive.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsavex.camstand.MstarStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.mstar.MstarCamera;
import com.garsavex.okcam.camera.mstar.file.MstarFileActivity;
import com.garsavex.okcam.camera.mstar.file.MstarFileVM;
import com.garsavex.okcam.camera.mstar.preview.MstarPreviewActivity;
import com.garsavex.okcam.camera.mstar.setting.MstarSettingActivity;
import com.garsavex.okcam.camera.mstar.setting.MstarSettingVM;
import com.garsavex.okcam.data.bean.FileDomain;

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

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The MStar camera's screens, opened directly behind the licence check, on its stand-in at this run's camera address. */
@RunWith(RobolectricTestRunner.class)
public class MstarCameraTest {
    /**
     * Property that the camera server holds as "Recording" or "Standby"; tests read it to see
     * whether the app left the camera recording.
     */
    private static final String RECORD = "Camera.Preview.MJPEG.status.record";
    private Application app;
    private CloudStandIn cloud;
    private MstarStandIn camera;

    @Before
    public void onACameraWifi() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Its returned cloud server is stopped in stop().
        cloud = CameraConnectTest.onACameraWifi(app);
        // Created but not started, so a test can change properties or files first, as several do
        // before calling start.
        camera = new MstarStandIn();
        // These are statics, so they are reset here; otherwise a previous test's recording flag,
        // rear camera or mode would carry over.
        MstarCamera.IS_RECORDING = false;
        MstarCamera.CUR_CAM_ID = 0;
        MstarCamera.CUR_MODE = 1;
    }

    @After
    public void stop() {
        camera.stop();
        cloud.stop();
    }

    @Test
    public void thePreviewRecordsStopsSwitchesPipAndTakesAPhotoThatTheFileListShows() throws Exception {
        camera.start(Loopback.host());
        MstarPreviewActivity preview = Drive.open(MstarPreviewActivity.class, null);
        // Opening the preview starts recording, so the wait requires both the camera property and
        // the on-screen text to say so.
        Drive.await("recording on opening", () -> "Recording".equals(camera.properties.get(RECORD)) && shows(preview, R.string.recording));
        click(preview, R.string.stop_record);
        Drive.await("stopped", () -> "Standby".equals(camera.properties.get(RECORD)) && shows(preview, R.string.not_recording));
        click(preview, R.string.record);
        Drive.await("recording again", () -> "Recording".equals(camera.properties.get(RECORD)) && shows(preview, R.string.recording));
        click(preview, R.string.switch_camera);
        // Switching sets the preview source to "rear" on the camera and shows the rear-camera
        // label.
        Drive.await("the rear camera", () -> "rear".equals(camera.properties.get("Camera.Preview.Source.1.Camid")) && shows(preview, R.string.rear_camer));
        click(preview, R.string.take_photo);
        Drive.awaitToast(R.string.takephoto_sucess);
        click(preview, R.string.files);
        MstarFileActivity files = Drive.next(MstarFileActivity.class);
        // The photo shows up as two entries, front and rear, on pager page 1, while page 0 holds
        // the videos.
        Drive.await("the photo, front and rear", () -> list(files, 1) != null && files(files, 1).getData().size() == 2);
        assertEquals("IMG001F.JPG", files(files, 1).getItem(0).getName());
    }

    @Test
    public void aFileDeletedFromTheListIsGoneFromTheCameraWithItsPartner() throws Exception {
        camera.start(Loopback.host());
        // Built with a controller instead of Drive.open so the test can pause, stop and destroy it
        // at the end.
        ActivityController<MstarFileActivity> screen = Robolectric.buildActivity(MstarFileActivity.class).setup();
        MstarFileActivity files = screen.get();
        Drive.await("the pages", () -> list(files, 0) != null);
        BaseQuickAdapter<FileDomain, ?> videos = files(files, 0);
        Drive.await("the camera's six clips", () -> videos.getData().size() == 6);
        // The camera sits in Standby while the file list is open.
        assertEquals("Standby", camera.properties.get(RECORD)); // in playback
        String newest = videos.getItem(0).fpath;
        // The newest clip comes first: the front file of the 08:03:00 pair.
        assertEquals("/SD/Normal/F/FILE240101-080300F.MP4", newest);
        // Tapping row 0 raises a confirm dialog, and its positive button deletes the file.
        tapRow(list(files, 0), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Six entries become four because the front file and its rear partner both go, as the
        // camera's files map confirms next.
        Drive.await("the pair gone from the list", () -> videos.getData().size() == 4);
        assertFalse(camera.files.containsKey(newest));
        assertFalse(camera.files.containsKey("/SD/Normal/R/FILE240101-080300R.MP4"));
        screen.pause().stop().destroy();
        // Leaving the screen turns recording back on.
        Drive.await("recording after leaving", () -> "Recording".equals(camera.properties.get(RECORD)));
    }

    @Test
    public void twoSettingsChangedInTurnAreStillChangedOnReopening() throws Exception {
        camera.start(Loopback.host());
        ActivityController<MstarSettingActivity> first = Robolectric.buildActivity(MstarSettingActivity.class).setup();
        // Row 3 is loop recording length and row 5 is volume; choose waits for the success toast
        // after each.
        choose(first.get(), 3, "5MIN"); // loop recording length
        choose(first.get(), 5, "8"); // volume
        assertEquals("5MIN", camera.properties.get("Camera.Menu.LoopingVideo"));
        assertEquals("8", camera.properties.get("Camera.Menu.PlaybackVolume"));
        assertEquals("Standby", camera.properties.get(RECORD));
        Dialog last = ShadowDialog.getLatestDialog();
        // Row 11 opens no dialog, so the latest dialog is still the one from before the tap.
        tapRow(rows(first.get()), 11); // device software information: shown, nothing to choose
        assertSame(last, ShadowDialog.getLatestDialog());
        first.pause().stop().destroy();
        Drive.await("recording after leaving", () -> "Recording".equals(camera.properties.get(RECORD)));
        MstarSettingActivity again = Drive.open(MstarSettingActivity.class, null);
        // A row's text is the label, a newline, then the value, so endsWith("\n5MIN") checks the
        // shown value after the screen is reopened.
        Drive.await("both values shown again", () -> rowText(again, 3).endsWith("\n5MIN") && rowText(again, 5).endsWith("\n8"));
    }

    @Test
    public void aWifiPasswordShorterThanEightIsRefusedAndALongerOneIsKept() throws Exception {
        camera.start(Loopback.host());
        MstarSettingActivity settings = Drive.open(MstarSettingActivity.class, null);
        // Row 1 opens the Wi-Fi dialog, prefilled with the camera's SSID.
        tapRow(rows(settings), 1);
        Dialog wifi = ShadowDialog.getLatestDialog();
        assertEquals("OK_CAM", ((TextView) wifi.findViewById(R.id.etSSID)).getText().toString());
        // Seven characters are refused: the too-short toast appears and the camera keeps its key
        // 12345678.
        password(wifi, "1234567");
        Drive.awaitToast(R.string.password_too_short);
        assertEquals("12345678", camera.properties.get("Net.WIFI_AP.CryptoKey"));
        // Nine characters are accepted, and the app then sends a Net reset, which shows up in the
        // camera's request log.
        password(wifi, "abcd12345");
        Drive.awaitToast(R.string.reboot_tip);
        assertEquals("abcd12345", camera.properties.get("Net.WIFI_AP.CryptoKey"));
        assertTrue(camera.received().stream().anyMatch(r -> r.contains("property=Net&value=reset")));
    }

    @Test
    public void formatEmptiesTheCardAndResetPutsTheSettingsBack() throws Exception {
        // Set before start so the camera reports 10MIN; the reset later must bring back the
        // default 3MIN.
        camera.properties.put("Camera.Menu.LoopingVideo", "10MIN");
        camera.start(Loopback.host());
        MstarSettingActivity settings = Drive.open(MstarSettingActivity.class, null);
        Drive.await("the loop length", () -> rowText(settings, 3).endsWith("\n10MIN"));
        // Row 9 formats the card and row 10 resets the settings, each after a confirm dialog.
        tapRow(rows(settings), 9);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.awaitToast(R.string.wifi_format_sd_success);
        assertTrue(camera.files.isEmpty());
        tapRow(rows(settings), 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.awaitToast(R.string.set_success);
        Drive.await("the default loop length shown", () -> rowText(settings, 3).endsWith("\n3MIN"));
    }

    @Test
    public void aFullPageOfFilesIsFollowedByTheNextPage() throws Exception {
        camera.files.clear();
        // Fills the card with exactly 40 photos, IMG000F.JPG to IMG039F.JPG, one second apart.
        for (int i = 0; i < 40; i++) camera.files.put(String.format("/SD/Photo/F/IMG%03dF.JPG", i), String.format("2024/01/02 08:00:%02d", i));
        camera.start(Loopback.host());
        List<List<FileDomain>> posted = new ArrayList<>();
        // Asks the view model directly for list 2 and records each value it posts; the first post
        // must hold all 40 photos.
        new MstarFileVM(app).getFileList(2).observeForever(posted::add);
        Drive.await("the photos", () -> !posted.isEmpty());
        assertEquals(40, posted.get(0).size());
    }

    @Test
    public void resetReportsTheCameraAnswerNotASuccessBeforeIt() throws Exception {
        // Listens on port 80 of the camera address but never answers, so reset must end by posting
        // false and never a success first.
        try (ServerSocket silent = new ServerSocket(80, 50, InetAddress.getByName(Loopback.host()))) {
            List<Boolean> posted = new ArrayList<>();
            new MstarSettingVM(app).reset().observeForever(posted::add);
            Drive.await("the answer", () -> !posted.isEmpty());
            // Exactly one value, false, is posted.
            assertEquals(Collections.singletonList(false), posted);
        }
    }

    @Test
    public void repliesWithoutTheirKeysStopThePreviewAndFailTheSettingsInsteadOfThrowing() throws Exception {
        // Removing these two keys leaves them out of the camera's replies; the preview must then
        // show the abnormal-play toast and the settings screen the state-failed toast.
        camera.properties.remove("Camera.Preview.Source.1.Camid");
        camera.properties.remove("Camera.Preview.MJPEG.status.mode");
        camera.start(Loopback.host());
        Drive.open(MstarPreviewActivity.class, null);
        Drive.awaitToast(R.string.Abnormal_play);
        Drive.open(MstarSettingActivity.class, null);
        Drive.awaitToast(R.string.access_camera_state_failed);
    }

    @Test
    public void aStoredMstarAnsweringFourSlashFiveIsFoundOnItsOwnPath() throws Exception {
        // An RTSP answer of 4/5 must lead to a stream URL ending in /liveRTSP/av4, as asserted
        // below.
        camera.properties.put("Camera.Preview.RTSP.av", "4/5");
        camera.start(Loopback.host());
        // Saves this camera as the stored Wi-Fi camera, then runs the home-screen check and
        // settles for up to 30000 ms until the unauthorized toast appears.
        CameraFactory.getInstance().insertWifi2DB(app, CameraFactory.ID_MSTAR);
        String refused = app.getString(R.string.devices_unauthorized);
        CameraConnectTest.checkFromHome();
        CameraConnectTest.settleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertTrue(MstarCamera.URL_STREAM.endsWith("/liveRTSP/av4"));
        assertTrue(camera.received().stream().anyMatch(r -> r.contains("property=TimeSettings"))); // sent on this path only
    }

    /** Whether a line of a shown text is the string. */
    private boolean shows(Activity activity, int resId) {
        // Gathers every line of every TextView in the window and looks for an exact match, so a
        // label in a multi-line text matches on its own line.
        return texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(app.getString(resId));
    }

    /**
     * Walks the view tree depth-first; for views that are not a ViewGroup, the loop condition ends
     * at once.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) Collections.addAll(out, ((TextView) view).getText().toString().split("\n"));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private void click(Activity activity, int resId) {
        withText(activity.getWindow().getDecorView(), app.getString(resId)).performClick();
    }

    private static RecyclerView list(MstarFileActivity files, int page) {
        // getChildAt returns null until the pager has that many children, which the callers' waits
        // rely on.
        return (RecyclerView) ((ViewPager) files.findViewById(R.id.viewpager)).getChildAt(page);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<FileDomain, ?> files(MstarFileActivity files, int page) {
        return (BaseQuickAdapter<FileDomain, ?>) list(files, page).getAdapter();
    }

    private static RecyclerView rows(MstarSettingActivity settings) {
        // The settings list is the second child of the content view's first child, so this depends
        // on the layout's view order.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private static String rowText(MstarSettingActivity settings, int row) {
        // A row that is not bound yet gives an empty string, so the waits keep polling instead of
        // throwing.
        RecyclerView.ViewHolder holder = rows(settings).findViewHolderForAdapterPosition(row);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int row) {
        // Scrolls first because only bound rows have a view holder; the wait lets layout bind the
        // target row.
        list.scrollToPosition(row);
        Drive.await("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Opens the setting row and picks item from its menu; waits for the camera's yes. */
    private static void choose(MstarSettingActivity settings, int row, String item) {
        tapRow(rows(settings), row);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            // Clicks each menu entry whose text equals item; if none matches, nothing is clicked
            // before the toast wait.
            if (item.equals(menu.getItemAtPosition(i))) menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        }
        Drive.awaitToast(R.string.set_success);
    }

    private static void password(Dialog wifi, String password) {
        ((TextView) wifi.findViewById(R.id.etPassword)).setText(password);
        ((TextView) wifi.findViewById(R.id.etConfirmPassword)).setText(password);
        // Both password fields get the same text before Apply, so only the length rule decides the
        // outcome.
        wifi.findViewById(R.id.btnDialogApply).performClick();
    }
}
