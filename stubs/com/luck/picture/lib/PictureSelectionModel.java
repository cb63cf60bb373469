// Stand-in for PictureSelector 2.x's PictureSelectionModel (the library is not served here): the system picker or camera, then an optional square crop.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PictureSelectionModel {
    private static final int MAX_SIDE = 1024;
    private final FragmentActivity activity;
    private final boolean camera;
    private boolean enableCrop;

    PictureSelectionModel(FragmentActivity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** The system picker decides whether it offers a camera entry. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /** Only single selection (1) is offered. */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    /** The system picker draws its own grid. */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /** The system picker loads its own thumbnails. */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    /** With crop on, the picture is cut to its centre square and saved as a JPEG (LocalMedia.getCutPath()). */
    public PictureSelectionModel isEnableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        PickFragment fragment = new PickFragment();
        fragment.intent = intent;
        fragment.crop = enableCrop;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PictureSelector").commitNowAllowingStateLoss();
    }

    /** Headless fragment that starts the picker and turns its answer into a LocalMedia. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_CODE = 188;
        Intent intent;
        boolean crop;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) { // recreated without a pending pick
                finish();
                return;
            }
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException | SecurityException e) {
                listener.onCancel();
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode != REQUEST_CODE || listener == null) return;
            final OnResultCallbackListener<LocalMedia> l = listener;
            final Context app = requireContext().getApplicationContext();
            finish();
            if (resultCode != Activity.RESULT_OK || data == null) {
                l.onCancel();
                return;
            }
            final Uri uri = data.getData();
            // The camera is started without EXTRA_OUTPUT, so the camera app hands back only a
            // small preview bitmap in the "data" extra. PictureSelector instead gives the camera a
            // file URI and keeps the full-size photo.
            final Bitmap thumbnail = uri == null ? (Bitmap) data.getParcelableExtra("data") : null;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                LocalMedia media;
                try {
                    media = save(app, uri, thumbnail, crop);
                } catch (IOException | SecurityException e) {
                    media = null;
                }
                final LocalMedia result = media;
                main.post(() -> {
                    if (result == null) l.onCancel();
                    else l.onResult(Collections.singletonList(result));
                });
            }, "PictureSelector").start();
        }

        private void finish() {
            listener = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /** Decodes the picture (scaled down to about MAX_SIDE), crops it when asked and writes it to the cache directory. */
        private static LocalMedia save(Context context, Uri uri, Bitmap thumbnail, boolean crop) throws IOException {
            if (uri != null && !crop) return new LocalMedia(uri.toString(), null, false);
            Bitmap bitmap = thumbnail;
            if (uri != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, o);
                }
                o.inJustDecodeBounds = false;
                o.inSampleSize = 1;
                while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= MAX_SIDE) o.inSampleSize *= 2;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, o);
                }
            }
            if (bitmap == null) return null;
            // The crop happens without asking the user, where PictureSelector opens its uCrop
            // screen so the user can frame the crop.
            if (crop) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            }
            File file = new File(context.getCacheDir(), (crop ? "crop_" : "photo_") + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            String source = uri != null ? uri.toString() : file.getAbsolutePath();
            return new LocalMedia(source, crop ? file.getAbsolutePath() : null, crop);
        }
    }
}
