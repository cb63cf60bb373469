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
    private HttpServer camera;

    @After
    public void stop() {
        CameraManager.allowDownloads = false;
        if (camera != null) camera.stop(0);
    }

    /** A half-fetched urgent clip resumes from its .temp with a Range request and lands whole in Urgent. */
    @Test
    public void urgentClipResumesFromItsTempFileAndLandsInUrgent() throws Exception {
        byte[] clip = new byte[40000];
        new Random(1).nextBytes(clip);
        List<String> ranges = new CopyOnWriteArrayList<>();
        camera = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        camera.createContext("/CARDV/EMR/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (clip.length - 1) + "/" + clip.length);
            ex.sendResponseHeaders(range == null ? 200 : 206, clip.length - from);
            ex.getResponseBody().write(clip, from, clip.length - from);
            ex.close();
        });
        camera.start();

        FileDomain file = new FileDomain();
        file.name = "2024_0101_120000_001F.MP4";
        file.fpath = "/CARDV/EMR/" + file.name;
        file.baseUrl = "http://127.0.0.1:" + camera.getAddress().getPort();
        file.attr = 33;
        file.size = clip.length;
        MinuteFile minute = new MinuteFile();
        minute.fileDomains.add(file);
        File temp = new File(FileManager.getTempPath(file.name));
        Files.write(temp.toPath(), Arrays.copyOf(clip, 4096));

        MinuteFileDownloadManager manager = MinuteFileDownloadManager.getInstance();
        MinuteFileDownloadInfo before = manager.getMinuteFileDownloadInfo(minute);
        assertEquals(MinuteFileDownloadManager.STATE_PAUSE, before.state);
        assertEquals(4096, before.downloadSize);

        List<MinuteFileDownloadInfo> ended = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);
        manager.addObserver(info -> {
            if (info.state >= MinuteFileDownloadManager.STATE_PAUSE) {
                ended.add(info);
                end.countDown();
            }
        });
        CameraManager.allowDownloads = true; // as the file screen sets it
        manager.download(minute);
        assertTrue(end.await(10, TimeUnit.SECONDS));

        assertEquals(MinuteFileDownloadManager.STATE_DOWNLOADED, ended.get(0).state);
        assertEquals(clip.length, ended.get(0).downloadSize);
        assertEquals(Collections.singletonList("bytes=4096-"), ranges);
        File saved = new File(Constant.FilePath.VIDEO_URGENT_PATH, file.name);
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
        assertFalse(temp.exists());
        assertEquals(MinuteFileDownloadManager.STATE_DOWNLOADED, manager.getMinuteFileDownloadInfo(minute).state);
        assertEquals(DownloadManager.STATE_DOWNLOADED, DownloadManager.getInstance().getDownloadInfo(file).state);
    }
}
