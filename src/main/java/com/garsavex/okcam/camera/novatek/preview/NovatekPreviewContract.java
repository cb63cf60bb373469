/*
 * Declares the two halves of the Novatek preview screen's MVP pair, with no behaviour of its own.
 * View lists the callbacks a presenter uses to drive the screen: loading and toasts, orientation,
 * preview start and stop, recording state and timer, battery, GPS, PIP, lock and socket status.
 * Presenter is an abstract base over BasePresenterImpl<View>, whose attachView and detachView the
 * screens rely on. It declares the entry points the activity calls: setup, socket connection, mode
 * and recording changes, photo capture, settings, and lifecycle and player events.
 */
package com.garsavex.okcam.camera.novatek.preview;

import android.content.Context;
import android.content.res.Configuration;

import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

/**
 * Contract for the Novatek preview: NovatekPreviewActivity is the View, NovatekPreviewPresenter the
 * Presenter.
 */
public interface NovatekPreviewContract {

    /**
     * Extends IBaseView, so an implementation also provides that interface's members.
     */
    interface View extends IBaseView {
        void changeOrientation(boolean isPortrait);

        /**
         * Same callback name as in the settings contract.
         */
        void getStatusSuccess();

        void showLoading(String msg);

        void showLoading(int msg);

        void showToast(String msg);

        void showToast(int msg);

        void hideLoading();

        void exit();

        void showGps(String text, GpsInfoBean gpsInfoBean);

        void showAlertDialog();

        void startPreview(boolean isPhotoMode);

        void startPreview();

        void stopPreview();

        void initPlayView(boolean isPhotoMode);

        void showPip(int pip);

        void showLock(String state);

        void takePhotoEnd(String msg);

        void pictureVisible(boolean isVisible);

        void startTakePhoto();

        void respChangePip(int state);

        void currentMode(int mode);

        void showRecordState(boolean isRecording);

        void stopRecordTime();

        void startRecordTime(int time);

        void audioChange(boolean isOpen);

        void showBattery(int batteryValue);

        void showSocketStatus(String status);

        void showNeedFormat();

        /**
         * Receives one of CameraUtils.PRODUCT's values: SJ, DCT or DEFAULT.
         */
        void currentProduct(CameraUtils.PRODUCT product);

        Context getAttachedContext();
    }

    /**
     * Abstract class rather than interface, so implementations inherit the view attachment of
     * BasePresenterImpl.
     */
    abstract class Presenter extends BasePresenterImpl<View> {
        public abstract void init();

        public abstract void initOrientation();

        public abstract void onConfigurationChanged(Configuration newConfig);

        /**
         * Separate from connectSocket, which the View may call again later.
         */
        public abstract void firstConnectSocket();

        public abstract void connectSocket();

        public abstract void toggleRecordStatus(boolean isRecording);

        public abstract void changeMode(int mode);

        public abstract void takePhoto();

        public abstract void Capture();

        public abstract void recordShot();

        public abstract void changePip();

        public abstract void setLock();

        /**
         * Takes a command id and a key, so the value is chosen by key rather than by display text.
         */
        public abstract void setResolution(int cmdId, int key);

        public abstract String getState(int cmd);

        public abstract String getStateId(int cmd);

        /**
         * The lifecycle hooks have to be forwarded by the activity itself; nothing here calls
         * them.
         */
        public abstract void onResume();

        public abstract void onPause();

        public abstract void onRestart();

        public abstract void onStop();

        /**
         * The on* methods from here down are player events the activity passes on.
         */
        public abstract void onStartPlay();

        public abstract void onLoadComplete();

        public abstract void onBufferChanged(float bufferValue);

        public abstract void onPlayError();

        public abstract void onError();

        public abstract void onEnd();
    }
}
