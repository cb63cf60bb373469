package com.garsavex.okcam.camera.sunplus.tool;

import com.garsavex.okcam.camera.sunplus.SDKAPI.SDKSession;
import com.garsavex.okcam.data.FileManager;
import com.garsavex.okcam.util.UIUtils;
import com.icatch.wificam.customer.type.ICatchFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Downloads of the Sunplus file screens, into the album's folders: urgent videos ("emr" in the
 * camera's path) to Urgent, other videos to Video, photos to Photo. isDownloading holds from the
 * start until the result is handed on.
 */
public class SunplusMinuteFileDownloadManager {
    public static boolean isDownloading;

    /** Fetches the files one after another off the main thread; done gets the local paths that arrived, on the main thread. */
    public static void download(List<ICatchFile> files, Consumer<List<String>> done) {
        isDownloading = true;
        new Thread(() -> {
            List<String> saved = new ArrayList<>();
            for (ICatchFile file : files) {
                String path = localPath(file);
                new File(path).getParentFile().mkdirs();
                if (SDKSession.getInstance().getSession().downloadFile(file.getFilePath(), path)) saved.add(path);
            }
            UIUtils.post(() -> {
                isDownloading = false;
                done.accept(saved);
            });
        }).start();
    }

    /** Where the album keeps the camera's file. */
    public static String localPath(ICatchFile file) {
        String path = file.getFilePath();
        return path.contains("emr") ? FileManager.getDownloadUrgentPath(path) : FileManager.getDownloadPath(path);
    }
}
