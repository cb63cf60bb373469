/*
 * Robolectric tests that drive the app's camera file screens, its album and its picture browser
 * against a NovatekStandIn served on the loopback host, with the cloud side from
 * CameraConnectTest.onACameraWifi. Set-up resets the static state the screens share and registers
 * a chooser resolver so sharing has a target; tear-down stops both servers. Each test opens a
 * screen with open, waits with settle, and reaches rows through grid and item, which forces a
 * layout so rows exist. The camera's log of received requests, filtered by requests, lets tests
 * count list commands and Range headers.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsavex.camstand.NovatekStandIn;
import com.garsavex.cloud.CloudStandIn;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.filemanager.FileContainerActivity;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekPhotoFileActivity;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekVideoFileActivity;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.gps.GpsParser;
import com.garsavex.okcam.ui.fragment.DvrAlbumFragment;
import com.garsavex.okcam.util.Strings;
import com.google.android.material.tabs.TabLayout;
import com.quabetor.imagebrowse.RemotePictureBrowseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The camera's files (the Novatek stand-in's card), downloads, the album and the picture browser, opened directly behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovatekFilesTest {
    /**
     * Paths on the camera's card; the size test expects this clip's size on row 0 of the normal
     * list, and the download test expects it as that row's file.
     */
    private static final String GPS_CLIP = "A:\\CARDV\\MOVIE\\Front\\2024_0101_120000_001A.TS";
    /**
     * Row 0 of the remote photo grid, downloaded whole by the resume test; PHOTO_2 is the picture
     * on the browser's second page, the one the remote browser deletes.
     */
    private static final String PHOTO_1 = "A:\\CARDV\\PHOTO\\Front\\2024_0101_120500_006A.JPG";
    private static final String PHOTO_2 = "A:\\CARDV\\PHOTO\\Front\\2024_0101_120600_007A.JPG";
    private Application app;
    private CloudStandIn cloud;
    private NovatekStandIn camera;

    @Before
    public void cameraWithFiles() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CameraConnectTest.onACameraWifi(app);
        camera = new NovatekStandIn();
        // The resume test raises pace to 300 so a download is still under way when the camera is
        // stopped, then sets it back to 5.
        camera.pace = 5;
        camera.start(Loopback.host());
        // selectedMinuteFile is static, so selections left by an earlier test would break the
        // select-all count of exactly 4.
        Constant.selectedMinuteFile.clear();
        // Static flag read by the file screens; false gives the single-camera layout unless a test
        // sets it first.
        CameraUtils.isSuportCamera = false;
        ResolveInfo chooser = new ResolveInfo(); // the system's share sheet
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        // With this entry the shadow package manager resolves ACTION_CHOOSER, so the share button
        // in the browser test has an activity to start and the test can read the started chooser
        // intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
    }

    @After
    public void stop() {
        camera.stop();
        cloud.stop();
    }

    /**
     * Checks the condition before each round, so it returns at once when already true; each of up
     * to 150 rounds sleeps 50 ms of real time for the servers' threads and advances the main
     * looper 100 ms, about 7.5 s of real time at most before the assertion fails with what in its
     * message.
     */
    private static void settle(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    /** The grid on page i of an activity's own fragments (or of a fragment's children). */
    private static RecyclerView grid(List<Fragment> pages, int i) {
        return pages.get(i).requireView().findViewById(R.id.rv_list);
    }

    /**
     * Measures and lays out the grid at a fixed 1080 by 1920 so the layout manager binds rows;
     * findViewByPosition returns null for a position that was not laid out, so callers get null
     * for rows outside that area.
     */
    private static View item(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    /**
     * setup runs create, start, resume and visible; the 500 ms of main-looper time then lets
     * posted start-up work run before the test looks at views. A null intent is passed when the
     * screen needs no extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /**
     * Assumes the latest dialog is an androidx AlertDialog, otherwise the cast throws; clicks its
     * positive button.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Substring match on each received request, keeping the order the camera received them in.
     */
    private List<String> requests(String part) {
        List<String> found = new ArrayList<>();
        for (String r : camera.received()) if (r.contains(part)) found.add(r);
        return found;
    }

    @Test
    public void videoScreenListsTheClipsUnderNormalAndUrgentWithTheirSizes() throws Exception {
        NovatekVideoFileActivity screen = open(NovatekVideoFileActivity.class, null);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        settle("the list", () -> grid(tabs, 0).getAdapter().getItemCount() > 0);
        assertEquals(4, grid(tabs, 0).getAdapter().getItemCount()); // normal, front and rear, and time-lapse
        assertEquals(1, grid(tabs, 1).getAdapter().getItemCount());
        // The expected text comes from the same Strings.readableFileSize applied to the bytes the
        // camera serves, so only the row's formatting and binding are under test.
        assertEquals(Strings.readableFileSize(camera.data(GPS_CLIP).length),
                ((TextView) item(grid(tabs, 0), 0).findViewById(R.id.tv_size)).getText().toString());
        // Each of these commands must reach the camera once even though both tabs show lists.
        assertEquals(1, requests("cmd=3001&par=2").size());
        assertEquals(1, requests("cmd=3015").size());
    }

    @Test
    public void fileContainerSplitsKindsAndCamerasOnTabsLinkedToTheirPagers() throws Exception {
        CameraUtils.isSuportCamera = true; // as the preview sets it for a two-camera model
        FileContainerActivity screen = open(FileContainerActivity.class, new Intent().putExtra("isSuportCamera", true));
        // The first fragment holds the kind tabs; its children hold one fragment per kind, each
        // with its own front and rear pages.
        Fragment files = screen.getSupportFragmentManager().getFragments().get(0);
        TabLayout kinds = files.requireView().findViewById(R.id.tabs);
        assertEquals(4, kinds.getTabCount());
        assertEquals(app.getString(R.string.photo), kinds.getTabAt(0).getText().toString());
        // Selecting tab 1 must move the pager to page 1, which is how the tabs are shown to be
        // linked.
        kinds.getTabAt(1).select();
        assertEquals(1, ((ViewPager) files.requireView().findViewById(R.id.viewpager)).getCurrentItem());
        List<Fragment> pages = new ArrayList<>();
        // Flattens the grandchildren in order, so index 2k is a kind's front page and 2k+1 its
        // rear page.
        for (Fragment kind : files.getChildFragmentManager().getFragments()) pages.addAll(kind.getChildFragmentManager().getFragments());
        // Waits on page 2, the urgent front list, then counts every page.
        settle("the lists", () -> grid(pages, 2).getAdapter().getItemCount() > 0);
        int[] expected = {2, 1, 1, 2, 1, 0, 1, 0}; // photos, normal, urgent, time-lapse; each front then rear
        for (int i = 0; i < expected.length; i++) {
            assertEquals("page " + i, expected[i], grid(pages, i).getAdapter().getItemCount());
        }
    }

    @Test
    public void downloadedClipArrivesAsMp4WithItsGpsTrackAndShowsInTheAlbumWithAThumbnail() throws Exception {
        // Home is built with its album tab shown and then stopped, so the album fragment already
        // exists in the background while the clip downloads.
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        home.get().findViewById(R.id.rb_album).performClick();
        home.pause().stop();
        NovatekVideoFileActivity screen = open(NovatekVideoFileActivity.class, null);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        settle("the list", () -> grid(tabs, 0).getAdapter().getItemCount() > 0);
        // tv_right puts the list into selection mode, where a row click selects instead of
        // opening.
        screen.findViewById(R.id.tv_right).performClick();
        item(grid(tabs, 0), 0).performClick();
        tabs.get(0).requireView().findViewById(R.id.btn_download).performClick();
        // The clip arrives under VIDEO_PATH with its base name and an .mp4 extension.
        File mp4 = new File(Constant.FilePath.VIDEO_PATH, "2024_0101_120000_001A.mp4");
        // Done only when the mp4 has bytes and the .TS copy is gone, so a half-written result is
        // not parsed.
        settle("the mp4", () -> mp4.length() > 0 && !new File(Constant.FilePath.VIDEO_PATH, "2024_0101_120000_001A.TS").exists());
        List<GpsInfoBean> track = GpsParser.parseFile(mp4.getPath());
        assertEquals(4, track.size()); // a fix a second of the 2 s clip, its start and end included
        // 22.5 is the latitude the camera's clip carries for its first fix.
        assertEquals(22.5, track.get(0).latitude, 1e-6);
        assertEquals("2024/01/01 12:00:03", track.get(3).time1);

        screen.finish();
        // Bringing Home back to the front lets the album read the folder again.
        home.restart().resume();
        View album = Drive.page(home.get(), DvrAlbumFragment.class);
        RecyclerView videos = grid(pages(album), 0);
        settle("the clip in the album", () -> videos.getAdapter().getItemCount() == 1);
        ImageView thumb = item(videos, 0).findViewById(R.id.iv_thumb);
        settle("its thumbnail", () -> showsAPicture(thumb));
    }

    /** Whether the view shows a loaded picture rather than the placeholder it starts with. */
    private boolean showsAPicture(ImageView view) {
        // Drawables from one resource share their constant state, so a view still showing the
        // placeholder holds the very same Bitmap; the identity comparison relies on that, and the
        // cast assumes the placeholder is a bitmap drawable.
        Drawable holder = app.getDrawable(R.drawable.default_image_holder);
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap() != ((BitmapDrawable) holder).getBitmap();
    }

    /**
     * Asks the pager's adapter for each position in order, so index i matches the album's tab i.
     */
    private static List<Fragment> pages(View album) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) album.findViewById(R.id.viewpager)).getAdapter();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) pages.add(adapter.getItem(i));
        return pages;
    }

    @Test
    public void downloadCutHalfWayResumesFromWhereItStopped() throws Exception {
        // Slow enough that a .temp file with some bytes can be seen before the transfer ends.
        camera.pace = 300;
        NovatekPhotoFileActivity screen = open(NovatekPhotoFileActivity.class, null);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        settle("the list", () -> grid(tabs, 0).getAdapter().getItemCount() == 3);
        // The download writes into this .temp name until the whole file has arrived.
        File temp = new File(Constant.FilePath.PHOTO_PATH, "2024_0101_120500_006A.JPG.temp");
        File photo = new File(Constant.FilePath.PHOTO_PATH, "2024_0101_120500_006A.JPG");
        // Round 0 starts the download and cuts it by restarting the camera at a fast pace; round 1
        // repeats the same selection and download, which must continue from the .temp file.
        for (int round = 0; round < 2; round++) {
            screen.findViewById(R.id.tv_right).performClick();
            item(grid(tabs, 0), 0).performClick();
            tabs.get(0).requireView().findViewById(R.id.btn_download).performClick();
            if (round == 0) {
                settle("half the photo", () -> temp.length() > 0);
                camera.stop(); // off the Wi-Fi half-way
                camera.pace = 5;
                camera.start(Loopback.host());
            }
        }
        settle("the whole photo", photo::exists);
        // Byte-for-byte equality shows the resumed part was appended at the right offset.
        assertArrayEquals(camera.data(PHOTO_1), Files.readAllBytes(photo.toPath()));
        List<String> resumed = requests("Range: bytes=");
        // The first request starts at byte 0; the second must start past 0, at the bytes already
        // saved.
        assertEquals(2, resumed.size());
        assertTrue(resumed.get(0).endsWith("bytes=0-"));
        assertFalse(resumed.get(1).endsWith("bytes=0-"));
    }

    @Test
    public void deletingOnTheCameraDropsTheFileAndOneAlreadyGoneStaysListedAndIsReported() throws Exception {
        NovatekVideoFileActivity screen = open(NovatekVideoFileActivity.class, null);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        RecyclerView normal = grid(tabs, 0);
        settle("the list", () -> normal.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.tv_right).performClick();
        // Row 1 is the rear clip checked below; the GPS clip on row 0 must survive.
        item(normal, 1).performClick();
        tabs.get(0).requireView().findViewById(R.id.btn_delete).performClick();
        confirm();
        settle("the file gone", () -> normal.getAdapter().getItemCount() == 3);
        assertFalse(camera.holds("A:\\CARDV\\MOVIE\\Rear\\2024_0101_120100_002B.TS"));
        assertTrue(camera.holds(GPS_CLIP));

        CameraUtils.sendCmdSync(Contacts.URL_DELETE_ONE_FILE + GPS_CLIP); // gone from the card behind the list's back
        screen.findViewById(R.id.tv_right).performClick();
        item(normal, 0).performClick();
        tabs.get(0).requireView().findViewById(R.id.btn_delete).performClick();
        confirm();
        // A failed delete is reported by a toast, and the row stays because the list is not
        // refreshed from the card.
        Drive.awaitToast(R.string.delete_failed);
        assertEquals(3, normal.getAdapter().getItemCount());
    }

    @Test
    public void withNothingSelectedDownloadAndDeleteAreDisabledAndSelectAllSaysWhatItWillDo() throws Exception {
        NovatekVideoFileActivity screen = open(NovatekVideoFileActivity.class, null);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        settle("the list", () -> grid(tabs, 0).getAdapter().getItemCount() == 4);
        View delete = tabs.get(0).requireView().findViewById(R.id.btn_delete);
        View download = tabs.get(0).requireView().findViewById(R.id.btn_download);
        TextView selectAll = screen.findViewById(R.id.left_text);
        // Selection mode shows delete but keeps delete and download disabled until something is
        // selected.
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(delete.isShown());
        assertFalse(delete.isEnabled());
        assertFalse(download.isEnabled());
        // Select all fills selectedMinuteFile with every row and flips its label to the cancelling
        // text; a second tap empties it.
        selectAll.performClick();
        assertTrue(delete.isEnabled() && download.isEnabled());
        assertEquals(app.getString(R.string.cancel_select_all), selectAll.getText().toString());
        assertEquals(4, Constant.selectedMinuteFile.size());
        selectAll.performClick();
        assertFalse(delete.isEnabled());
        assertEquals(app.getString(R.string.select_all), selectAll.getText().toString());
    }

    @Test
    public void albumPhotoOpensInTheBrowserThatPagesAndSharesThenTheAlbumDeletesDownToTheEmptyView() throws Exception {
        File dir = new File(Constant.FilePath.PHOTO_PATH);
        dir.mkdirs();
        Files.write(new File(dir, "A.JPG").toPath(), camera.data(PHOTO_1));
        Files.write(new File(dir, "B.JPG").toPath(), camera.data(PHOTO_2));
        // The two files get different modification times; the test then expects A.JPG on row 0 of
        // the photo grid.
        new File(dir, "B.JPG").setLastModified(System.currentTimeMillis() + 1000);
        MainTabActivity home = open(MainTabActivity.class, null);
        home.findViewById(R.id.rb_album).performClick();
        View album = Drive.page(home, DvrAlbumFragment.class);
        ((TabLayout) album.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView photos = grid(pages(album), 2);
        settle("the photos", () -> photos.getAdapter().getItemCount() == 2);
        item(photos, 0).performClick();
        RemotePictureBrowseActivity browser = open(RemotePictureBrowseActivity.class, Drive.awaitStart(RemotePictureBrowseActivity.class));
        TextView title = browser.findViewById(R.id.title);
        assertEquals("A.JPG", title.getText().toString());
        ((ViewPager) browser.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("B.JPG", title.getText().toString());
        // Sharing starts the chooser, whose EXTRA_INTENT is an ACTION_SEND carrying a content Uri
        // for the shown file from the app's file provider.
        browser.findViewById(R.id.rl_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.garsavex.okcam.fileprovider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/B.JPG"));
        browser.finish();

        // Back on the album, the row's thumbnail must have loaded from the local file.
        ImageView thumb = item(photos, 0).findViewById(R.id.iv_thumb);
        settle("a thumbnail", () -> showsAPicture(thumb));
        // Selection mode, select all, then delete on the photo page: the grid empties, the empty
        // view shows and the folder has no files left.
        album.findViewById(R.id.tv_right).performClick();
        album.findViewById(R.id.select_all).performClick();
        pages(album).get(2).requireView().findViewById(R.id.btn_delete).performClick();
        TextView empty = pages(album).get(2).requireView().findViewById(R.id.tv_empty);
        settle("the empty view", empty::isShown);
        assertEquals(0, dir.list().length);
    }

    @Test
    public void theRemoteBrowserDeletesThePictureItShows() throws Exception {
        NovatekPhotoFileActivity screen = open(NovatekPhotoFileActivity.class, null);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        RecyclerView grid = grid(tabs, 0);
        settle("the list", () -> grid.getAdapter().getItemCount() == 3);
        // Opening row 0 starts the browser; paging to 1 makes PHOTO_2 the shown picture.
        item(grid, 0).performClick();
        FragmentActivity browser = open(RemotePictureBrowseActivity.class, Drive.awaitStart(RemotePictureBrowseActivity.class));
        ((ViewPager) browser.findViewById(R.id.pager)).setCurrentItem(1);
        browser.findViewById(R.id.rl_delete).performClick();
        confirm();
        // Deleting from the browser removes that picture from the camera and the grid, leaves
        // PHOTO_1, and finishes the browser.
        settle("the picture gone", () -> grid.getAdapter().getItemCount() == 2);
        assertFalse(camera.holds(PHOTO_2));
        assertTrue(camera.holds(PHOTO_1));
        assertTrue(browser.isFinishing());
    }
}
