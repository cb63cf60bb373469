/*
 * Defines the view and presenter contract for the camera settings screen. The presenter, a
 * BasePresenterImpl of this View, loads current values with bindData and changes them through the
 * switch, format and reset methods. The View receives each setting as a display string or a
 * checked flag, shows loading, enables or disables the switches, and navigates with goActivity.
 */
package com.garsavex.okcam.camera.hisi.setting;

import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

public interface HisiSettingContract {
    interface View extends IBaseView {
        void showLoading();
        /**
         * Presenters call this with false while a command runs and with true once it has finished.
         */
        void enableSwitch(boolean enable);
        void setVideoResolution(String videoRes);
        void setCameraVersion(String version);
        void setVideoVolume(String volume);
        void setVideoCodingFormat(String codingFormat);
        void setShot(String shot);
        void setLoopRecording(String loopRec);
        void setDateTagChecked(boolean checked);
        /**
         * The ...ChangeChecked methods take no state; presenters call them after a failed command
         * to revert that switch.
         */
        void setDateTagChangeChecked();
        void setCamsetGsensorLevel(String vedioLev);
        void setPhotoResolution(String photoRes);
        void setKeyTone(boolean isChecked);
        void setRotateChecked(boolean isChecked);
        void setRotateChangeChecked();
        void setParkingMonitor(String openPark);
        void setAutoSleep(String sleepMin);
        void setTimeLapse(String lapse);
        void setMic(boolean isChecked);
        void goActivity(Class<?> tClass);
    }

    abstract class Presenter extends BasePresenterImpl<View> {
        /**
         * bind data
         */
        public abstract void bindData();

        public abstract void setKeySound(boolean isChecked);

        public abstract void setRotate(boolean isChecked);

        public abstract void setDataTag(boolean isChecked);

        public abstract void setMic(boolean isChecked);

        public abstract void format();

        public abstract void reset();
    }

}
