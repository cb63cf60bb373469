/*
 * Checks that MinuteFileDownloadManager resumes an urgent clip from a partly written .temp file
 * against a loopback HttpServer. serve starts the server and records each Range header, and it can
 * answer that header with either a 206 slice or the whole clip. halfFetched writes the first 4096
 * bytes to the temp path and builds a one-file MinuteFile. downloadToEnd observes the manager
 * until a state at or above STATE_PAUSE arrives. Both tests require the saved file to equal the
 * clip byte for byte.
 */
package com.garsavex.okcam.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsavex.okcam.Constant;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MinuteFileDownloadManagerTest {
    /**
     * Created by serve, and stopped in stop only if a test started it.
     */
    private HttpServer camera;

    @After
    public void stop() {
        // allowDownloads is static and set to true by downloadToEnd, so it is cleared for the next
        // test.
        CameraManager.allowDownloads = false;
        if (camera != null) camera.stop(0);
    }

    /**
     * A camera on loopback serving the clip under /CARDV/EMR/; with honourRange false it answers a
     * Range request with the whole clip (200), as a camera without resume support does.
     */
    private List<String> serve(byte[] clip, boolean honourRange) throws Exception {
        // The server's handler thread adds to this list while the test thread reads it, hence a
        // copy-on-write list.
        List<String> ranges = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which halfFetched then reads into baseUrl.
        camera = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        camera.createContext("/CARDV/EMR/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // A request without a Range header is recorded as the string "null".
            ranges.add(String.valueOf(range));
            // Removes every non-digit, so "bytes=4096-" becomes 4096. With no header, or with
            // honourRange false, the server sends from 0.
            int from = range == null || !honourRange ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (clip.length - 1) + "/" + clip.length);
            // For example, with 40000 bytes and a start of 4096, the answer is 206 with 35904
            // bytes. From 0 it is 200 with all 40000.
            ex.sendResponseHeaders(from == 0 ? 200 : 206, clip.length - from);
            ex.getResponseBody().write(clip, from, clip.length - from);
            ex.close();
        });
        camera.start();
        return ranges;
    }

    /** An urgent clip whose first 4096 bytes are already in its .temp. */
    private MinuteFile halfFetched(String name, byte[] clip) throws Exception {
        FileDomain file = new FileDomain();
        file.name = name;
        file.fpath = "/CARDV/EMR/" + file.name;
        file.baseUrl = "http://127.0.0.1:" + camera.getAddress().getPort();
        file.attr = 33;
        file.size = clip.length;
        MinuteFile minute = new MinuteFile();
        minute.fileDomains.add(file);
        // Exactly 4096 bytes of the clip's start go to the temp path that the manager reads back.
        Files.write(new File(FileManager.getTempPath(file.name)).toPath(), Arrays.copyOf(clip, 4096));
        return minute;
    }

    /** Downloads as the file screen does and returns the first paused, failed or finished state. */
    private MinuteFileDownloadInfo downloadToEnd(MinuteFile minute) throws Exception {
        List<MinuteFileDownloadInfo> ended = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);
        MinuteFileDownloadManager.getInstance().addObserver(info -> {
            // Only states at or above STATE_PAUSE end the wait, so progress states are ignored.
            if (info.state >= MinuteFileDownloadManager.STATE_PAUSE) {
                ended.add(info);
                end.countDown();
            }
        });
        CameraManager.allowDownloads = true; // as the file screen sets it
        MinuteFileDownloadManager.getInstance().download(minute);
        // Fails the test if no ending state arrives within 10 seconds.
        assertTrue(end.await(10, TimeUnit.SECONDS));
        return ended.get(0);
    }

    /** A half-fetched urgent clip resumes from its .temp with a Range request and lands whole in Urgent. */
    @Test
    public void urgentClipResumesFromItsTempFileAndLandsInUrgent() throws Exception {
        byte[] clip = new byte[40000];
        // A fixed seed keeps the clip's bytes the same on every run.
        new Random(1).nextBytes(clip);
        List<String> ranges = serve(clip, true);
        MinuteFile minute = halfFetched("2024_0101_120000_001F.MP4", clip);
        FileDomain file = minute.fileDomains.get(0);
        File temp = new File(FileManager.getTempPath(file.name));

        MinuteFileDownloadManager manager = MinuteFileDownloadManager.getInstance();
        MinuteFileDownloadInfo before = manager.getMinuteFileDownloadInfo(minute);
        // Before downloading, the manager already reports the clip as paused at 4096 bytes, taken
        // from the temp file.
        assertEquals(MinuteFileDownloadManager.STATE_PAUSE, before.state);
        assertEquals(4096, before.downloadSize);

        MinuteFileDownloadInfo ended = downloadToEnd(minute);
        assertEquals(MinuteFileDownloadManager.STATE_DOWNLOADED, ended.state);
        assertEquals(clip.length, ended.downloadSize);
        // Exactly one request was made, and it asked for the bytes from 4096 onward.
        assertEquals(Collections.singletonList("bytes=4096-"), ranges);
        File saved = new File(Constant.FilePath.VIDEO_URGENT_PATH, file.name);
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
        // The temp file is gone once the clip is in Urgent, and both managers report it as
        // downloaded.
        assertFalse(temp.exists());
        assertEquals(MinuteFileDownloadManager.STATE_DOWNLOADED, manager.getMinuteFileDownloadInfo(minute).state);
        assertEquals(DownloadManager.STATE_DOWNLOADED, DownloadManager.getInstance().getDownloadInfo(file).state);
    }

    /** A camera that ignores the Range sends the clip from its start; it replaces the partial bytes. */
    @Test
    public void aCameraIgnoringTheRangeStillGivesTheClipWhole() throws Exception {
        byte[] clip = new byte[40000];
        new Random(2).nextBytes(clip);
        // With honourRange false, the 4096-byte Range request still gets a 200 with all 40000
        // bytes.
        serve(clip, false);
        MinuteFile minute = halfFetched("2024_0101_120100_002F.MP4", clip);

        assertEquals(MinuteFileDownloadManager.STATE_DOWNLOADED, downloadToEnd(minute).state);
        File saved = new File(Constant.FilePath.VIDEO_URGENT_PATH, minute.fileDomains.get(0).name);
        // The saved file must be exactly the clip. Appending the answer to the partial bytes would
        // give 44096 bytes and fail here.
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
    }
}
