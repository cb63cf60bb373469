package com.garsavex.okcam.camera.novatek.settting;

import android.content.Context;
import android.util.SparseArray;

import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

/**
 * Contract for the Novatek settings screen: NovatekSettingActivity is the View,
 * NovatekSettingPresenter the Presenter.
 */
public interface NovatekSettingContract {

    interface View extends IBaseView {
        void showLoading(int msg);

        void hideLoading();

        /** The menu is loaded. */
        void settingsInited();

        /** The current states are loaded. */
        void getStatusSuccess();

        Context getAttachedContext();
    }

    abstract class Presenter extends BasePresenterImpl<View> {

        /** Result of sendCmd: success only when the camera answered status 0. */
        public interface CmdCallback {
            void success(int commandId, String par);

            void failed(int commandId, String par, String error);
        }

        public abstract void setOnCmdCallback(CmdCallback callback);

        public abstract void init();

        public abstract void getStatus();

        public abstract boolean cmdIsSupported(int commandId);

        public abstract String getState(int commandId);

        public abstract String getStateId(int commandId);

        public abstract SparseArray<String> getMenuItem(int commandId);

        public abstract void sendCmd(int commandId, String par);
    }
}
