/*
 * Declares the view and presenter pair for a file list screen. The View takes loading,
 * delete-result, file-list, thumbnail and exit callbacks and exposes its context and activity. The
 * Presenter, built on BasePresenterImpl over that View, declares onResume, onPause, initFile with
 * an int type, and goBack.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.app.Activity;
import android.content.Context;

import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

import java.util.List;

public interface GPFileContract {
    interface View extends IBaseView {
        void showLoading();

        void deleteResult(boolean result);

        void respGetFileList(List<FileDomain> fileDomainList);

        void updateThumb(FileDomain fileDomain);

        void exit();

        Context getAttachedContext();

        Activity getAttachedActivity();
    }

    abstract class Presenter extends BasePresenterImpl<View> {

        public abstract void onResume();

        public abstract void onPause();

        public abstract void initFile(int type);

        public abstract void goBack();

    }

}
