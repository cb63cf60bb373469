/*
 * Abstract contract for device settings view models; subclasses decide how each setting is read
 * and written. init, set, format, reset, the Wi-Fi name and password setters and the state queries
 * return LiveData for the caller to observe. Menu lookups, cacheSet, the version and size getters
 * and the int-returning checks answer synchronously.
 */
package com.garsavex.okcam.camera.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garsavex.okcam.base.BaseVM;
import com.garsavex.okcam.data.bean.DeviceSettingBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class AbstractSettingVM extends BaseVM {
    public AbstractSettingVM(Application application) {
        super(application);
    }

    /**
     * Returns a LinkedHashMap, so entries keep the order in which a subclass inserts them.
     */
    public abstract LinkedHashMap<String, String> getMenuItem(int item_id);

    public abstract int getCurSelectedPosition(int key);

    public abstract int lightCheck();

    public abstract int gpsCheck();

    public abstract int deviceFunctionCheck();

    /**
     * Unlike cacheSet, which returns nothing, set gives back a LiveData that the caller observes
     * for the Boolean outcome.
     */
    public abstract LiveData<Boolean> set(int key, String value);

    public abstract int backCameraCheck();

    public abstract int frontCameraCheck();

    public abstract void cacheSet(int key, String value);

    public abstract LiveData<Boolean> init();

    public abstract String getHardDogVersion();

    public abstract String getPowerOff();

    public abstract String getSensor();

    public abstract ArrayList<DeviceSettingBean> getSettingBeans();

    public abstract LiveData<Boolean> format();

    public abstract LiveData<Boolean> reset();

    public abstract LiveData<String> getFreePhotoNum();

    public abstract String getRecordSize();

    public abstract LiveData<Boolean> getState();

    public abstract LiveData<Boolean> getStateFromCache();

    public abstract void restartRecord();

    public abstract LiveData<Boolean> setWifiName(String content);

    public abstract LiveData<Boolean> setWifiPwd(String content);

    public abstract int sdCardCheck();
}
