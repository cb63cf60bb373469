package com.garsavex.okcam.camera.sunplus.filemanager;

import android.app.Activity;
import android.content.Context;

import com.icatch.wificam.customer.type.ICatchFile;

import java.util.List;

/**
 * Contract between the Sunplus file screens and their presenter.
 */
public interface SunplusFileActivityContract {
    interface View {
        void showLoading();

        void showLoading(int resId);

        void showLoading(String message);

        void hideLoading();

        void showToast(String message);

        void showToast(int resId);

        void respGetFileList(List<ICatchFile> files);

        void deleteResult(boolean result);

        Activity getAttachedActivity();

        Context getAttachedContext();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        /** 600 lists videos, 32 photos. */
        void initFile(int type);

        /** Deletes the files from the camera; the view gets deleteResult. */
        void deleteFile(List<ICatchFile> files);
    }
}
