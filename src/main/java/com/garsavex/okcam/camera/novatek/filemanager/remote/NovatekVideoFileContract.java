package com.garsavex.okcam.camera.novatek.filemanager.remote;

import android.app.Activity;
import android.content.Context;

import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

import java.util.List;

/**
 * Contract for the camera's file list: the screens are the View, NovatekVideoFilePresenter the
 * Presenter.
 */
public interface NovatekVideoFileContract {

    interface View extends IBaseView {
        void showLoading();

        void showLoading(String msg);

        void showLoading(int msg);

        void showToast(String msg);

        void showToast(int msg);

        void hideLoading();

        void respGetFileList(List<FileDomain> files);

        void deleteResult(boolean success);

        void exit();

        Context getAttachedContext();

        Activity getAttachedActivity();
    }

    abstract class Presenter extends BasePresenterImpl<View> {
        /** Switches the camera to playback, then lists its files. */
        public abstract void init();

        /** Lists files again: 1 the camera's, otherwise the phone's. */
        public abstract void initFile(int type);

        /** Back to record mode, then exit. */
        public abstract void goBack();
    }
}
