package com.garsavex.okcam.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garsavex.libcommon.utils.TUtil;

/**
 * Base view model. mRepository is an instance of the type argument R when the subclass names
 * one (UserVM extends BaseVM&lt;UserRepository&gt;), otherwise null.
 */
public class BaseVM<R extends BaseRepository> extends AndroidViewModel {
    protected R mRepository;

    public BaseVM(@NonNull Application application) {
        super(application);
        mRepository = TUtil.getNewInstance(this, 0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRepository != null) {
            mRepository.clear();
        }
    }
}
