/*
 * Pairs an abstract presenter with a view interface for the Hisi preview screen. The presenter
 * receives lifecycle events, player callbacks and user actions. The view exposes the UI operations
 * the presenter can trigger, such as loading dialogs, record and mode indicators, orientation
 * layout and starting or stopping the preview. BasePresenterImpl ties the presenter to this View
 * type.
 */
package com.garsavex.okcam.camera.hisi.preview;

import android.content.Context;
import android.content.res.Configuration;

import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

import java.util.List;

public interface HisiPreviewContract {

    abstract class Presenter extends BasePresenterImpl<View> {
        public abstract void init();

        public abstract void goBack();

        public abstract void initOrientation();

        /**
         * The preview activity passes 20 when leaving photo mode and 0 when leaving video mode.
         */
        public abstract void changeMode(int selection);

        public abstract void setResolution(String resolution);

        public abstract void switchPip();

        public abstract void openCameraMic(boolean open);

        public abstract void takePhoto();

        public abstract void recordShot();

        public abstract void connectSocket();

        public abstract void gotoFileManager(Class<?> activity);

        public abstract void gotoSetting();

        /**
         * The view asks these two methods every time it needs the mode or recording state, since
         * it stores neither.
         */
        public abstract boolean isPhotoMode();

        public abstract boolean isRecording();

        public abstract void onError();

        public abstract void onRestart();

        public abstract void onStart();

        public abstract void onStartPlay();

        public abstract void onLoadComplete();

        public abstract void onBufferChanged(float percent);

        public abstract void onPlayError();

        public abstract void onEnd();

        public abstract void onResume();

        public abstract void onPause();

        public abstract void onStop();

        public abstract void onConfigurationChanged(Configuration newConfig);

        public abstract void toggleMode();
    }

    interface View extends IBaseView {

        /**
         * The context the presenter works with; the preview activity returns itself.
         */
        Context getAttachedContext();

        void exit();

        void showLoading();

        void showRecordState(boolean isRecording);

        void showPip(int pip);

        void modeChange(boolean mode);

        void startActivity(Class<?> localClass);

        void stopPreview();

        void startPreview();

        void updateUI();

        void startTakePhoto();

        void takePhotoEnd();

        /**
         * Controls whether the activity's button clicks are handled at all.
         */
        void eventEnable(boolean enable);

        void showRecordTime(String formatRecordTime);

        void showCurResolution(String resolution);

        void setResolutionArray(List<String> resolutionArray);

        void pictureVisible(boolean isVisible);

        void respChangePip(int position);

        void showAlertDialog();

        void openVoice(boolean open);

        /**
         * Applies the portrait or landscape layout. The activity only requests an orientation and
         * relies on this call to rearrange its views.
         */
        void changeOrientation(boolean isPortrait);

        void initPlayView();

        void hideLoading();
    }
}
