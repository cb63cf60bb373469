/*
 * Drives the GeneralPlus preview, settings and file screens through Robolectric against a
 * GpStandIn camera served on the loopback host. Each test first calls connect(), which starts the
 * camera and runs the app's GpCheckThread to completion. It then opens screens with open(), taps
 * their views and polls with waitFor until the camera's files, its received commands, a toast or a
 * view reaches the expected state. The camera object is built in setup but started only in
 * connect(), so a test can change its card or menu first. Teardown destroys each opened activity,
 * clears the CamWrapper singleton's view handler and stops both servers.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.camstand.GpStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.lingtong.GpCheckThread;
import com.garsavex.okcam.camera.lingtong.filemanager.GPFileFragment;
import com.garsavex.okcam.camera.lingtong.filemanager.GPPhotoFileActivity;
import com.garsavex.okcam.camera.lingtong.filemanager.GPVideoFileActivity;
import com.garsavex.okcam.camera.lingtong.preview.GPPreviewActivity;
import com.garsavex.okcam.camera.lingtong.setting.GPCameraSettingActivity;
import com.garsavex.okcam.camera.product.IGPCamera;
import com.garsavex.okcam.util.Strings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import generalplus.com.GPCamDemo.FileViewController;
import generalplus.com.GPCamLib.CamWrapper;

/**
 * GeneralPlus screens, opened directly behind the licence check, against a GP camera stand-in that
 * the app's own check thread has connected to.
 */
@RunWith(RobolectricTestRunner.class)
public class GpCameraTest {
    private Application app;
    private CloudStandIn cloud;
    private GpStandIn camera;
    /**
     * Controllers of every activity a test opened, in opening order; stop() walks them to end each
     * one that is still alive.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void connected() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The cloud server returned here is kept only so that stop() can shut it down after the
        // test.
        cloud = CameraConnectTest.onACameraWifi(app);
        // Any media the screens load reports a 100 ms duration and prepares at once, so playback
        // never waits on real media files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        camera = new GpStandIn();
    }

    private void connect() throws Exception {
        camera.start(Loopback.host());
        // call() runs the app's detection synchronously on the test thread, and it must identify
        // the camera as Camera.GP before any GP screen is opened.
        assertEquals(Camera.GP, new GpCheckThread().call());
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            // Activities that a test already destroyed are skipped, so each one goes through
            // pause, stop and destroy at most once.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // CamWrapper is a singleton that outlives the test, so its view handler is cleared and no
        // handler from this test's screens stays set on it.
        CamWrapper.getComWrapperInstance().SetViewHandler(null, 0);
        camera.stop();
        cloud.stop();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test reads them; the controller is kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        // Waits up to 20 s through CameraConnectTest.settleUntil, then checks the condition once
        // more so that a timeout fails with the description given in what.
        CameraConnectTest.settleUntil(done, 20000);
        assertTrue(what, done.getAsBoolean());
    }

    private void toast(int resId) throws Exception {
        String text = app.getString(resId);
        // Only the latest toast is compared, so the wait ends once the expected text is the newest
        // one shown.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private long count(char type) {
        // Counts the camera's files by their type letter; the tests read 'A' as a video and 'J' as
        // a picture.
        return camera.files().stream().filter(f -> f.type == type).count();
    }

    @Test
    public void thePreviewRecordsOnOpeningStopsOnATapAndShowsTheRecordTime() throws Exception {
        connect();
        GPPreviewActivity preview = open(GPPreviewActivity.class);
        waitFor("recording on opening", camera::recording);
        // The pattern accepts 00:00:01 through 00:00:09, so the time must have advanced from zero
        // while recording has run for under ten seconds.
        waitFor("the record time from the status", () -> text(preview, R.id.tv_record_time).matches("00:00:0[1-9]"));
        assertTrue(preview.findViewById(R.id.iv_record).isShown());
        preview.findViewById(R.id.iv_recording).performClick();
        waitFor("a video on the card", () -> count('A') == 1);
        assertFalse(camera.recording());
        // The single stopped video must be at least 65536 bytes long.
        assertTrue(camera.files().get(0).size >= 65536);
        waitFor("the record mark gone", () -> !preview.findViewById(R.id.iv_record).isShown());
    }

    @Test
    public void aPhotoFromVideoModeSwitchesTheModeAndIsTaken() throws Exception {
        connect();
        GPPreviewActivity preview = open(GPPreviewActivity.class);
        waitFor("recording on opening", camera::recording);
        preview.findViewById(R.id.iv_capture).performClick();
        waitFor("a picture on the card", () -> count('J') == 1);
        toast(R.string.takephoto_sucess);
        assertEquals(1, count('A')); // the recording ended with the switch
        // After the switch, the same field shows the picture count, here 1, instead of a time.
        waitFor("the picture count in photo mode", () -> text(preview, R.id.tv_record_time).equals("1"));
    }

    @Test
    public void withoutACardRecordingShowsTheNoStorageMessage() throws Exception {
        // Set before connect() starts the camera, so the camera comes up with no card.
        camera.card = false;
        connect();
        open(GPPreviewActivity.class);
        toast(R.string.wifi_sdcard);
        assertTrue(camera.files().isEmpty());
    }

    @Test
    public void aSessionTheCameraEndsClosesThePreview() throws Exception {
        connect();
        GPPreviewActivity preview = open(GPPreviewActivity.class);
        waitFor("recording on opening", camera::recording);
        camera.stop();
        waitFor("the preview closed", preview::isFinishing);
        // The CameraFactory singleton must also drop its connected flag when the session ends.
        assertFalse(CameraFactory.getInstance().isConnected);
    }

    /** The settings list, under the title bar. */
    private static ListView list(GPCameraSettingActivity settings) {
        // The list is reached by position, as the second child of the first child of the content
        // view, so any change to that layout's order breaks every settings test.
        return (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private static List<String> rows(GPCameraSettingActivity settings) {
        ListView list = list(settings);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter item is a map, and a row becomes name=value, for example
            // "Resolution=720P", which is the form the tests match.
            Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
            rows.add(row.get("name") + "=" + row.get("value"));
        }
        return rows;
    }

    private static void choose(GPCameraSettingActivity settings, String setting, String value) {
        ListView list = list(settings);
        // Scans for the first row starting with setting followed by '='. If no row matches, the
        // scan runs past the end and get throws IndexOutOfBoundsException.
        int at = 0;
        while (!rows(settings).get(at).startsWith(setting + "=")) at++;
        list.performItemClick(null, at, at);
        // Clicking the row opens a choice dialog, which is taken to be the latest dialog shown.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            // Every choice equal to value is clicked; if none matches, nothing is clicked and the
            // following waitFor fails.
            if (value.equals(choices.getItemAtPosition(i))) choices.performItemClick(null, i, i);
        }
    }

    @Test
    public void settingsShowTheCameraValuesAndKeepTwoChangesMadeInTurn() throws Exception {
        connect();
        GPCameraSettingActivity settings = open(GPCameraSettingActivity.class);
        waitFor("the camera's values", () -> rows(settings).contains("Loop recording=1 minute")
                && rows(settings).contains("Version=GP;GP2178;0;camstand;0;CS-GP;0;V1.0.0"));
        choose(settings, "Resolution", "720P");
        waitFor("the first change acknowledged", () -> rows(settings).contains("Resolution=720P"));
        choose(settings, "Loop recording", "3 minutes");
        waitFor("the second change acknowledged", () -> rows(settings).contains("Loop recording=3 minutes"));
        // The camera's own stored values under ids 0x0000 and 0x0001 must read 1 and 2. This shows
        // both writes reached the camera and not only the list.
        assertEquals(1, camera.value(0x0000));
        assertEquals(2, camera.value(0x0001));
        // A second settings screen reads the values afresh, so both changes must have been kept by
        // the camera.
        GPCameraSettingActivity again = open(GPCameraSettingActivity.class);
        waitFor("both kept on reopening", () -> rows(again).contains("Resolution=720P") && rows(again).contains("Loop recording=3 minutes"));
    }

    @Test
    public void aCameraWithoutAMenuGetsTheBundledOne() throws Exception {
        camera.menu = "";
        new File(IGPCamera.strSaveDirectory, "Menu.xml").delete(); // no menu kept from an earlier camera
        connect();
        // The static flag must already be set once detection has finished, before any screen
        // opens.
        assertTrue(CamWrapper.bIsDefault);
        GPCameraSettingActivity settings = open(GPCameraSettingActivity.class);
        waitFor("the bundled settings with the camera's values", () -> rows(settings).contains("Record audio=On")
                && rows(settings).contains("Version=GP;GP2178;0;camstand;0;CS-GP;0;V1.0.0"));
    }

    /** Records two videos and takes a picture, as the camera's own buttons would. */
    private void shoot() throws Exception {
        // Each pair of GPCamSendRecordCmd calls starts and then stops a recording. The sleeps are
        // 1100 ms and then 2100 ms, so the second video runs about a second longer than the first.
        CamWrapper wrapper = CamWrapper.getComWrapperInstance();
        for (int i = 1; i <= 2; i++) {
            wrapper.GPCamSendRecordCmd();
            Thread.sleep(1000L * i + 100);
            wrapper.GPCamSendRecordCmd();
        }
        // The mode is switched before the capture. The wait ends when the card holds three files:
        // two videos and one picture.
        wrapper.GPCamSendSetMode(1);
        wrapper.GPCamSendCapturePicture();
        waitFor("the camera's files", () -> camera.files().size() == 3);
    }

    /** The file page of that type, once it shows. */
    private static View page(FragmentActivity activity, int type) {
        // Returns the view of the GPFileFragment whose type argument matches, or null while no
        // such fragment is attached; cells treats null as no cells.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GPFileFragment && fragment.requireArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The page's file cells (the grid's first row is the group's title). */
    private static List<View> cells(View page) {
        List<View> cells = new ArrayList<>();
        if (page == null) return cells;
        RecyclerView grid = page.findViewById(R.id.rv_list);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its visible
        // children before they are counted.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Title rows carry no R.id.iv, so only the file cells are kept.
            if (grid.getChildAt(i).findViewById(R.id.iv) != null) cells.add(grid.getChildAt(i));
        }
        return cells;
    }

    /**
     * Downloads the newest video and deletes the oldest, then opens the remaining one, which now
     * opens from the phone's own copy.
     */
    @Test
    public void videosListWithTheirSizesAndOneIsDownloadedOneDeletedAndOneOpened() throws Exception {
        connect();
        shoot();
        GPVideoFileActivity videos = open(GPVideoFileActivity.class);
        waitFor("two videos", () -> cells(page(videos, 8)).size() == 2);
        View grid = page(videos, 8);
        waitFor("a thumbnail for each", () -> camera.received().containsAll(List.of("CMD 3,4 0", "CMD 3,4 1")));
        List<String> sizes = new ArrayList<>();
        // Sizes are formatted with the app's own Strings.readableFileSize, so the expected text
        // matches the cells exactly.
        for (View cell : cells(grid)) sizes.add(((TextView) cell.findViewById(R.id.tv_size)).getText().toString());
        // Newest first: the second video (two seconds) before the first.
        assertEquals(List.of(Strings.readableFileSize(camera.files().get(1).size), Strings.readableFileSize(camera.files().get(0).size)), sizes);

        videos.findViewById(R.id.tv_right).performClick(); // Select
        videos.findViewById(R.id.left_text).performClick(); // Select all, then untick each: nothing is left
        for (View cell : cells(grid)) cell.performClick();
        // With no cell ticked, delete must be disabled.
        assertFalse(grid.findViewById(R.id.btn_delete).isEnabled());
        // Only the first cell, the newest video, is ticked before the download.
        cells(grid).get(0).performClick();
        grid.findViewById(R.id.btn_download).performClick();
        File saved = new File(Constant.FilePath.VIDEO_PATH);
        // list() is null until the folder exists, and the wait needs exactly one entry there.
        waitFor("the newest video downloaded", () -> saved.list() != null && saved.list().length == 1);
        File video = saved.listFiles()[0];
        assertTrue(video.getName().endsWith("MOVI0002.avi"));
        // The wait ends only when the local length equals the size the camera lists for that
        // video, so a partial download fails.
        waitFor("all of it", () -> video.length() == camera.files().get(1).size);

        videos.findViewById(R.id.tv_right).performClick();
        // Back in select mode, the second cell, the oldest video, is ticked for deletion.
        cells(grid).get(1).performClick();
        grid.findViewById(R.id.btn_delete).performClick();
        // button1 is the dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor("the oldest video deleted from the card", () -> count('A') == 1);
        waitFor("one video left", () -> cells(grid).size() == 1);

        // Outside select mode a tap opens the viewer, and since this video was downloaded, the
        // intent names the local file.
        cells(grid).get(0).performClick();
        Intent view = Drive.awaitStart(FileViewController.class);
        assertEquals(video.getPath(), view.getStringExtra("FilePath"));
        assertEquals(0, view.getIntExtra("FileIndex", -1)); // the camera's files moved up one
    }

    @Test
    public void aPictureNotYetOnThePhoneIsFetchedToBeShown() throws Exception {
        connect();
        shoot();
        GPPhotoFileActivity photos = open(GPPhotoFileActivity.class);
        waitFor("one picture", () -> cells(page(photos, 32)).size() == 1);
        View grid = page(photos, 32);
        cells(grid).get(0).performClick();
        Intent intent = Drive.awaitStart(FileViewController.class);
        // The picture is the camera's third file, after the two videos, so its index is 2.
        assertEquals(2, intent.getIntExtra("FileIndex", -1));
        // The viewer is built with the intent the app started, so it sees the same FilePath and
        // FileIndex extras.
        FileViewController viewer = open(FileViewController.class, intent);
        // The wait ends when the viewer's content view holds one child, and the activity must not
        // have finished.
        waitFor("the picture fetched and shown", () -> ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildCount() == 1);
        assertFalse(viewer.isFinishing());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Same as open(Class), but the given intent is delivered to the activity.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void anEmptyCardShowsNoFiles() throws Exception {
        connect();
        open(GPPhotoFileActivity.class);
        toast(R.string.no_file);
    }
}
