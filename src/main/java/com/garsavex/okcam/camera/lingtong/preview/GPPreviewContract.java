/*
 * Pairs the preview screen with its presenter. The presenter extends BasePresenterImpl, which
 * supplies attachView and detachView, and it drives the View methods to show loading, mode,
 * recording state and orientation. The screen in turn calls the presenter's lifecycle and action
 * methods.
 */
package com.garsavex.okcam.camera.lingtong.preview;

import android.content.Context;
import android.content.res.Configuration;

import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

public interface GPPreviewContract {


   interface View extends IBaseView {
      void pictureVisible(boolean visible);

      void startPreview();

      void startTakePhoto();

      void stopPreview();

      void takePhotoEnd();

      void showLoading(String message);

      void hideLoading();

      void exit();

      void showAlertDialog();

      void changeOrientation(boolean isPortrait);

      Context getAttachedContext();

      void surfaceViewPause();

      void surfaceViewResume();

      /**
       * The activity stores this value and acts on 0 and 1 as the two modes.
       */
      void currentMode(int i);

      /**
       * The activity stores the state and, right after a resume, schedules its auto-record check.
       */
      void showRecordState(boolean b);

      void showAudio(boolean open);

      void showRecordTime(String recordTime);

      void initPreview(String url);

   }

   /**
    * onResume, onPause, onStop and onRestart are called from the matching Activity callbacks.
    */
   abstract class Presenter extends BasePresenterImpl<View> {

      public abstract void onResume();

      public abstract void recordShot();

      public abstract void toggleMode();

      public abstract void goBack();

      public abstract void init();

      public abstract void stopStreaming();

      public abstract void actionStart(Class<?> clazz);

      public abstract void onConfigurationChanged(Configuration configuration);


      public abstract void onEnd();

      public abstract void onError();

      public abstract void onLoadComplete();

      public abstract void onPlayError();

      public abstract void startConnectThread();


      public abstract void onBufferChanged(float bufferPercent);

      public abstract void toggleRecord();

      public abstract void onStop();

      public abstract void onPause();

      public abstract void onRestart();

      public abstract void initOrientation();

      public abstract void changeMode(int mode);



      public abstract void takePhoto();


   }

}
