/*
 * Keeps an Activity, a MIME type and a content Uri gathered by Builder, and turns them into an
 * ACTION_SEND intent when shareBySystem is called. The builder's values are copied once into final
 * fields, so a built Share2 does not change if the builder is changed afterwards.
 */
package com.garsavex.okcam.util.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends one file to another app through the system share sheet.
 */
public class Share2 {
    private final Activity mActivity;
    private final String mContentType;
    private final Uri mShareFileUri;
    private final boolean mForcedUseSystemChooser;

    private Share2(Builder builder) {
        mActivity = builder.activity;
        mContentType = builder.contentType;
        mShareFileUri = builder.shareFileUri;
        mForcedUseSystemChooser = builder.forcedUseSystemChooser;
    }

    /** Does nothing when there is no file to share. */
    public void shareBySystem() {
        if (mActivity == null || mShareFileUri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mContentType == null ? "*/*" : mContentType);
        intent.putExtra(Intent.EXTRA_STREAM, mShareFileUri);
        // Lets the receiving app open the Uri; it could not otherwise read a FileProvider or
        // MediaStore content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (mForcedUseSystemChooser) {
            // A chooser shows the picker every time instead of reusing a default app; this is the
            // builder's default.
            intent = Intent.createChooser(intent, null);
        }
        // If no installed app handles the intent, nothing happens, rather than startActivity
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private boolean forcedUseSystemChooser = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder forcedUseSystemChooser(boolean forced) {
            this.forcedUseSystemChooser = forced;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
