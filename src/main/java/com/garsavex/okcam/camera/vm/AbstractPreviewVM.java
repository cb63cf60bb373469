/*
 * Abstract base for camera preview view models. Subclasses supply the lifecycle hooks
 * (init/deInit, onStop/onRestart) and the recording, picture-in-picture and photo actions, which
 * report results through LiveData. This class owns the event stream that screens observe.
 */
package com.garsavex.okcam.camera.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsavex.libcommon.utils.TUtil;
import com.garsavex.okcam.base.BaseRepository;
import com.garsavex.okcam.base.BaseVM;
import com.garsavex.okcam.camera.EventEnum;

public abstract class AbstractPreviewVM extends BaseVM {
    /**
     * Subclasses post events here. Observers only get the read-only view returned by
     * getEventLiveData.
     */
    protected MutableLiveData<EventEnum> eventLiveData = new MutableLiveData<>();

    public AbstractPreviewVM(Application application) {
        super(application);
        // Fills the inherited mRepository. The cast throws ClassCastException if the returned
        // object is not a BaseRepository.
        mRepository = (BaseRepository) TUtil.getNewInstance(this, 0);
    }

    public LiveData<EventEnum> getEventLiveData() {
        return eventLiveData;
    }

    public abstract void init();

    public abstract void deInit();

    public abstract LiveData<Boolean> switchRecord(boolean shouldStart);

    public abstract LiveData<Boolean> changePip();

    public abstract LiveData<Integer> takePhoto();

    public abstract String getUrl();

    public abstract void onStop();

    public abstract void onRestart();
}
