/*
 * Runs the Sunplus preview, video file list and Wi-Fi settings screens under Robolectric against a
 * camera server started from SunplusStandIn on Loopback.host(). Each test checks the camera's
 * stored values, such as recording, pip, ssid and password, or its file list, as well as toasts
 * and dialogs. Screens are opened through open, which keeps their controllers for stop. stop also
 * de-initialises the camera held by the CameraFactory singleton, because several tests call
 * initCamera on it directly. Waits go through CameraConnectTest.settleUntil followed by an
 * assertion, and settleForToast clears the toast it matched, so the next wait needs a new one.
 */
package com.garsavex.okcam;

import static com.garsavex.okcam.CameraConnectTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsavex.camstand.SunplusStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.sunplus.filemanager.SunplusFileFragment;
import com.garsavex.okcam.camera.sunplus.filemanager.SunplusVideoFileActivity;
import com.garsavex.okcam.camera.sunplus.preview.SunplusPreviewNewActivity;
import com.garsavex.okcam.camera.sunplus.setting.SunplusModifyWifiActivity;
import com.garsavex.okcam.camera.sunplus.setting.SunplusPasswordSettingActivity;
import com.garsavex.okcam.camera.sunplus.setting.SunplusSettingActivity;
import com.garsavex.okcam.camera.sunplus.setting.SunplusWifiNameActivity;
import com.garsavex.okcam.camera.sunplus.tool.SunplusMinuteFileDownloadManager;
import com.google.android.material.tabs.TabLayout;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The Sunplus screens, opened directly behind the licence check, on a Sunplus camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SunplusTest {
    /**
     * Every controller built by open. stop pauses, stops and destroys each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;
    private CloudStandIn cloud;
    private SunplusStandIn camera;

    @Before
    public void onASunplusCamera() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CameraConnectTest.onACameraWifi(app);
        camera = (SunplusStandIn) new SunplusStandIn().start(Loopback.host());
        // isDownloading is static, and a download left running in one test would otherwise carry
        // into the next.
        SunplusMinuteFileDownloadManager.isDownloading = false;
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        // Undoes the initCamera calls that some tests make, so each test starts with the camera
        // not initialised.
        CameraFactory.getInstance().getSunplusCamera().deInitCamera();
        camera.stop();
        cloud.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent is allowed; Robolectric then builds a default intent for the class.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The preview, once it records (it starts recording on opening when the card has room). */
    private SunplusPreviewNewActivity recording() throws Exception {
        SunplusPreviewNewActivity preview = open(SunplusPreviewNewActivity.class, null);
        // The preview starts recording by itself, so this waits until the camera's recording value
        // is "1" and then asserts it.
        settleUntil(() -> "1".equals(camera.value("recording")), 10000);
        assertEquals("1", camera.value("recording"));
        return preview;
    }

    private static boolean toast(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    private static void settleForToast(int resId) throws Exception {
        settleUntil(() -> toast(resId), 15000);
        // Resetting after the match means the next settleForToast, even for the same string, only
        // passes on a new toast.
        assertTrue(RuntimeEnvironment.getApplication().getString(resId), toast(resId));
        ShadowToast.reset();
    }

    @Test
    public void thePreviewStaysOpenRecordingAndTheRecordButtonStopsAndStartsIt() throws Exception {
        SunplusPreviewNewActivity preview = recording();
        int files = camera.files().size();
        // The first tap stops the recording that the preview started on opening.
        Drive.tap(preview, R.id.ll_picture);
        // Two cameras: the stop waits for both of their new files.
        settleUntil(() -> camera.files().size() == files + 2 && !ShadowDialog.getLatestDialog().isShowing(), 15000);
        assertEquals("0", camera.value("recording"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second tap must start recording again at once, and the preview must not close.
        Drive.tap(preview, R.id.ll_picture);
        assertEquals("1", camera.value("recording"));
        assertFalse(preview.isFinishing());
    }

    @Test
    public void photoModeStopsRecordingAndTakesAPhotoWhichOnlyASnapshotNeedsNoStopFor() throws Exception {
        SunplusPreviewNewActivity preview = recording();
        // While recording, this takes a snapshot, and recording goes on with value "1".
        Drive.tap(preview, R.id.rl_change_mode);
        settleForToast(R.string.takephoto_sucess);
        assertEquals("1", camera.value("recording"));
        int files = camera.files().size();
        // Photo mode first stops recording and then takes the photo.
        Drive.tap(preview, R.id.rb_photo_mode);
        settleForToast(R.string.takephoto_sucess);
        assertEquals("0", camera.value("recording"));
        // The stop adds two clips before the photo. For example, with 10 files before, the clips
        // are entries 10 and 11 and the JPG is entry 12.
        assertTrue(camera.files().get(files + 2).endsWith(".JPG"));
        Drive.tap(preview, R.id.rl_change_mode);
        // In photo mode the same control only shows the open_record toast, checked with no wait.
        assertTrue(toast(R.string.open_record));
    }

    @Test
    public void pipSwitchesBackAndForth() throws Exception {
        SunplusPreviewNewActivity preview = recording();
        Drive.tap(preview, R.id.rl_switch_camera);
        assertEquals("1", camera.value("pip"));
        Drive.tap(preview, R.id.rl_switch_camera);
        assertEquals("0", camera.value("pip"));
    }

    @Test
    public void thePreviewLeavesForFilesAndSettingsOnlyOnceRecordingStops() throws Exception {
        SunplusPreviewNewActivity preview = recording();
        // While recording, tapping the video control shows a dialog instead of opening the file
        // list.
        Drive.tap(preview, R.id.rl_video);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Drive.tap(preview, R.id.ll_picture);
        // Once the stop has finished and its dialog is gone, the same taps open the file list and
        // the settings.
        settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 15000);
        Drive.tap(preview, R.id.rl_video);
        // Drive.awaitStart gives back the started intent, whose "type" extra must be 600, the same
        // value videoFiles passes.
        assertEquals(600, Drive.awaitStart(SunplusVideoFileActivity.class).getIntExtra("type", 0));
        Drive.tap(preview, R.id.iv_setting);
        assertTrue(Drive.awaitStart(SunplusSettingActivity.class).getBooleanExtra("is_video_mode", false));
    }

    @Test
    public void withoutACardThePreviewSaysSoAndNeitherRecordsNorTakesPhotos() throws Exception {
        camera.sdCard(false);
        SunplusPreviewNewActivity preview = open(SunplusPreviewNewActivity.class, null);
        View notice = preview.findViewById(R.id.tv_no_card_notice);
        // The preview learns asynchronously that there is no card, so this waits until the notice
        // is shown.
        settleUntil(notice::isShown, 10000);
        assertTrue(notice.isShown());
        Drive.tap(preview, R.id.rb_photo_mode);
        // Without a card, photo mode only shows the wifi_sdcard toast and never starts recording.
        settleForToast(R.string.wifi_sdcard);
        assertEquals("0", camera.value("recording"));
        camera.sdCard(true);
        // Once the card is back, the notice must go away by itself, with no tap.
        settleUntil(() -> !notice.isShown(), 10000);
        assertFalse(notice.isShown());
    }

    @Test
    public void anUnreachableCameraClosesThePreview() throws Exception {
        // The camera server is stopped before the preview exists, so its first contact fails.
        camera.stop();
        // Only create() is called, so the preview must already be finishing when onCreate returns.
        // It is not added to opened, so stop never drives it.
        Activity preview = Robolectric.buildActivity(SunplusPreviewNewActivity.class).create().get();
        assertTrue(preview.isFinishing());
        assertTrue(toast(R.string.Abnormal_play));
    }

    private SunplusVideoFileActivity videoFiles() throws Exception {
        // The file list uses the factory's camera, so initialisation must succeed first; stop
        // undoes it after the test.
        assertTrue(CameraFactory.getInstance().getSunplusCamera().initCamera());
        SunplusVideoFileActivity files = open(SunplusVideoFileActivity.class,
                new Intent(app, SunplusVideoFileActivity.class).putExtra("column", 2).putExtra("type", 600));
        // Waits until the camera's clips are listed: two rows in the type 8 tab and one in the
        // type 16 tab.
        settleUntil(() -> rows(files, 8).getChildCount() == 2 && rows(files, 16).getChildCount() == 1, 10000);
        return files;
    }

    private static RecyclerView rows(SunplusVideoFileActivity files, int type) {
        for (androidx.fragment.app.Fragment f : files.getSupportFragmentManager().getFragments()) {
            // Tabs are found by the "type" argument of their fragment, not by position. If no tab
            // has that type, an AssertionError names it.
            if (f instanceof SunplusFileFragment && f.requireArguments().getInt("type") == type) {
                return f.requireView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static View inTab(SunplusVideoFileActivity files, int type, int id) {
        // Climbs three parents from the RecyclerView to reach the tab layout that holds the
        // buttons, so any change to that nesting breaks the lookup.
        return ((View) rows(files, type).getParent().getParent().getParent()).findViewById(id);
    }

    @Test
    public void videosAreListedByTabAndDownloadedIntoTheAlbumsFolders() throws Exception {
        SunplusVideoFileActivity files = videoFiles();
        // right_text is tapped before a row. Without it a row tap fetches and opens the video, as
        // aTappedVideoIsFetchedAndOpened shows.
        Drive.tap(files, R.id.right_text);
        rows(files, 8).getChildAt(0).performClick();
        inTab(files, 8, R.id.btn_download).performClick();
        settleForToast(R.string.download_success);
        // A clip from the type 8 tab is saved under VIDEO_PATH.
        assertTrue(new File(Constant.FilePath.VIDEO_PATH, "20240105_080000_F.MP4").isFile());

        ((TabLayout) files.findViewById(R.id.tabs)).getTabAt(1).select();
        ViewPager pager = files.findViewById(R.id.viewpager);
        // The pager moves to the selected tab asynchronously, so the tap on right_text waits until
        // page 1 is current.
        settleUntil(() -> pager.getCurrentItem() == 1, 2000);
        assertEquals(1, pager.getCurrentItem());
        Drive.tap(files, R.id.right_text);
        rows(files, 16).getChildAt(0).performClick();
        inTab(files, 16, R.id.btn_download).performClick();
        settleForToast(R.string.download_success);
        // A clip from the type 16 tab is saved under VIDEO_URGENT_PATH instead.
        assertTrue(new File(Constant.FilePath.VIDEO_URGENT_PATH, "20240105_080030_F.MP4").isFile());
    }

    @Test
    public void leavingWhileADownloadRunsAsksFirst() throws Exception {
        SunplusVideoFileActivity files = videoFiles();
        Drive.tap(files, R.id.right_text);
        Drive.tap(files, R.id.start_text);
        inTab(files, 8, R.id.btn_download).performClick();
        Drive.tap(files, R.id.right_text);
        // Pressing back while the download runs must show a dialog and keep the screen open, not
        // finish it.
        files.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(files.isFinishing());
        settleForToast(R.string.download_success);
        // Once the success toast appears, the static download flag must be cleared again.
        assertFalse(SunplusMinuteFileDownloadManager.isDownloading);
        assertTrue(new File(Constant.FilePath.VIDEO_PATH, "20240105_080100_F.MP4").isFile());
    }

    @Test
    public void aDeletedVideoLeavesTheCameraAndTheList() throws Exception {
        SunplusVideoFileActivity files = videoFiles();
        Drive.tap(files, R.id.right_text);
        // Picks the second row of the type 8 tab. Its clip, /DCIM/norm/20240105_080100_F.MP4, is
        // the one that must leave the camera.
        rows(files, 8).getChildAt(1).performClick();
        inTab(files, 8, R.id.btn_delete).performClick();
        // android.R.id.button1 is the positive button of the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settleUntil(() -> rows(files, 8).getChildCount() == 1, 10000);
        assertEquals(1, rows(files, 8).getChildCount());
        assertFalse(camera.files().contains("/DCIM/norm/20240105_080100_F.MP4"));
        // The other tab keeps its single row.
        assertEquals(1, rows(files, 16).getChildCount());
    }

    @Test
    public void aTappedVideoIsFetchedAndOpened() throws Exception {
        SunplusVideoFileActivity files = videoFiles();
        rows(files, 8).getChildAt(0).performClick();
        // A one-element array is used because the lambda can only assign through an effectively
        // final reference.
        Intent[] view = new Intent[1];
        settleUntil(() -> (view[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The viewer is handed the downloaded local file under VIDEO_PATH, not a camera address.
        assertEquals(new File(Constant.FilePath.VIDEO_PATH, "20240105_080000_F.MP4").getAbsolutePath(), view[0].getData().getPath());
    }

    @Test
    public void settingsGiveTheCameraANewWifiName() throws Exception {
        assertTrue(CameraFactory.getInstance().getSunplusCamera().initCamera());
        SunplusSettingActivity settings = open(SunplusSettingActivity.class, null);
        // The settings rows are the children of the content view's first child, and the Wi-Fi name
        // is row 0, so reordering the layout changes which row is tapped.
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        SunplusWifiNameActivity name = open(SunplusWifiNameActivity.class, Drive.awaitStart(SunplusWifiNameActivity.class));
        // The name field is filled with the camera's current ssid.
        assertEquals("OK_CAM", ((EditText) name.findViewById(R.id.et_ssid)).getText().toString());
        Drive.type(name, R.id.et_ssid, "CAM_2");
        Drive.tap(name, R.id.tv_right);
        assertEquals("CAM_2", camera.value("ssid"));
        // After the ssid is stored, the camera's 55235 value must turn "1" within 5000.
        settleUntil(() -> "1".equals(camera.value("55235")), 5000);
        assertEquals("1", camera.value("55235"));
    }

    @Test
    public void aNewWifiPasswordNeedsEightCharactersAndShowsWhenAsked() throws Exception {
        assertTrue(CameraFactory.getInstance().getSunplusCamera().initCamera());
        SunplusPasswordSettingActivity password = open(SunplusPasswordSettingActivity.class, null);
        EditText field = password.findViewById(R.id.et_password);
        // The field starts with the camera's current password, masked until the checkbox is
        // ticked.
        assertEquals("12345678", field.getText().toString());
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((CheckBox) password.findViewById(R.id.cb_show_password)).setChecked(true);
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        Drive.type(password, R.id.et_password, "short");
        // "short" has 5 characters, so it is refused with a toast and the camera keeps its
        // password.
        Drive.tap(password, R.id.right_text);
        assertTrue(toast(R.string.password_too_short));
        assertEquals("12345678", camera.value("password"));
        Drive.type(password, R.id.et_password, "drive2024");
        Drive.tap(password, R.id.right_text);
        // "drive2024" has 9 characters and is accepted. The wait is for the camera's 55235 value
        // to turn "1".
        settleUntil(() -> "1".equals(camera.value("55235")), 5000);
        assertEquals("drive2024", camera.value("password"));
    }

    @Test
    public void theWifiDialogOpensAndSetsNameAndPasswordOnceTheyMatch() throws Exception {
        assertTrue(CameraFactory.getInstance().getSunplusCamera().initCamera());
        SunplusModifyWifiActivity wifi = open(SunplusModifyWifiActivity.class, null);
        assertEquals("OK_CAM", ((EditText) wifi.findViewById(R.id.etSSID)).getText().toString());
        Drive.type(wifi, R.id.etSSID, "CAM_3");
        Drive.type(wifi, R.id.etPassword, "road2024x");
        // The first apply comes before the confirmation field is filled, so it only asks for the
        // confirmation and sets nothing.
        Drive.tap(wifi, R.id.btnDialogApply);
        settleForToast(R.string.confirm_password_dialog);
        Drive.type(wifi, R.id.etConfirmPassword, "road2024x");
        Drive.tap(wifi, R.id.btnDialogApply);
        // Once the confirmation matches, the reboot tip is shown and the camera holds both the new
        // name and the new password.
        settleForToast(R.string.reboot_tip);
        assertEquals("CAM_3", camera.value("ssid"));
        assertEquals("road2024x", camera.value("password"));
    }
}
