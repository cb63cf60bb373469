/*
 * Opens the system share chooser for one local photo or video. The path is wrapped in a File and
 * turned into a shareable Uri by FileUtil. It is then sent through Share2 with a wildcard MIME
 * type, with the system chooser forced.
 */
package com.garsavex.okcam.util;

import android.app.Activity;
import android.net.Uri;

import com.garsavex.okcam.util.share2.FileUtil;
import com.garsavex.okcam.util.share2.Share2;

import java.io.File;

public class ShareUtil {
    public static void shareVideo(Activity activity, String uri){
        shareFile(activity,"video/*",uri);
    }

    public static void sharePhoto(Activity activity, String uri){
        shareFile(activity,"image/*",uri);
    }

    private static void shareFile(Activity activity,String mimeType,String uri){
        Uri shareFileUri = FileUtil.getFileUri(activity,mimeType, new File(uri));
        new Share2.Builder(activity)
                .setContentType(mimeType)
                .setShareFileUri(shareFileUri)
                .forcedUseSystemChooser(true)
                .build()
                .shareBySystem();
    }
}
