/*
 * Loads a video thumbnail into an image view without blocking the caller. loadImage queues a
 * CoverGetThread on one shared single-thread executor, so requests run one at a time in the order
 * they were submitted. Each task first checks a disk cache keyed by the file's size and name. On a
 * miss it pulls a scaled frame with FFmpegMediaMetadataRetriever and stores it in that cache. Both
 * paths hand the bitmap to the main thread, since views may only be touched there.
 */
package com.garsavex.libcommon.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.garsavex.log.util.ZyLog;
import com.garsavex.medialib.FFmpegMediaMetadataRetriever;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class FfmpegImageLoaderProvider extends BaseImageLoaderProvider {
    /**
     * Static, so every provider instance shares this one worker thread and its queue.
     */
    private static final ExecutorService threadPoolExector = Executors.newSingleThreadExecutor();

    @Override
    public void loadImage(Context context, ImageLoaderParameter img) {
        threadPoolExector.submit(new CoverGetThread(context, img));
    }

    public static class CoverGetThread implements Runnable{

        private Context context;
        /**
         * Created lazily in run and released and reset to null in the finally block, so each run
         * works with a fresh retriever.
         */
        private FFmpegMediaMetadataRetriever mmr = null;
        private ImageLoaderParameter img;

        public CoverGetThread(Context context, ImageLoaderParameter img) {
            this.context = context;
            this.img = img;
        }

        @Override
        public void run() {
            ZyLog.d("获取缩略图=" + img.getUrl());
            final LocalCacheUtils cacheUtils = new LocalCacheUtils(context);
            File file = new File(img.getUrl());
            // The key joins length and name, e.g. a 1024-byte clip.mp4 gives 1024_clip.mp4, so a
            // changed file with the same name misses the cache.
            String cacheFileName = cacheUtils.getCacheFileName(file.getName(), file.length());
            final Bitmap bitmapFromLocal = cacheUtils.getBitmapFromLocal(cacheFileName);
            if(bitmapFromLocal != null){
                // A cache hit skips the retriever entirely and only posts the view update to the
                // main thread.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        img.getImgView().setImageBitmap(bitmapFromLocal);
                    }
                });
                return;
            }

            if(mmr == null){
                mmr = new FFmpegMediaMetadataRetriever();
            }

            try {
                try {
                    mmr.setDataSource(img.getUrl());
                    Bitmap bitmap = null;
                    // Tries the first ten time values, 0 through 9, asking for a 640x360 frame,
                    // and stops at the first non-null bitmap.
                    for (int i = 0; i < 10; i++) {
                        bitmap = mmr.getScaledFrameAtTime(i, 2, 640, 360);
                        if (bitmap == null) {
                            continue;
                        }
                        break;
                    }

                    final Bitmap finalBitmap = bitmap;
                    if (finalBitmap != null) {
                        // Writes under the same key that was looked up above, so the next request
                        // for this file hits the cache.
                        cacheUtils.setBitmapToLocal(cacheUtils.getCacheFileName(file.getName(), file.length()), finalBitmap);
                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                img.getImgView().setImageBitmap(finalBitmap);
                            }
                        });
                    } else {
                        // When all ten tries return null, nothing is cached and the view is left
                        // unchanged.
                        Timber.tag("ZyLog").e("未获取到缩略图");
                    }
                }catch (IllegalArgumentException ex){
                    ex.printStackTrace();
                }
            }finally {
                if(mmr != null) {
                    mmr.release();
                    mmr = null;
                }
            }
        }
    }
}
