/*
 * Declares the file-management contract: subclasses start with init, fetch, delete or drop file
 * entries, parse GPS tracks, and finish with deInit, and each call returns its own LiveData that
 * later carries the result. Three shared MutableLiveData fields are kept for subclasses to write,
 * while the getters hand them out only as read-only LiveData.
 */
package com.garsavex.okcam.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsavex.okcam.base.BaseVM;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.gps.GpsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件管理的ViewModel
 */
public abstract class AbstractFileVM extends BaseVM {
    /**
     * No initial value is set, so observers of these three streams receive nothing until a
     * subclass posts one.
     */
    protected MutableLiveData<Boolean> needFreshLiveData = new MutableLiveData<>();
    protected MutableLiveData<List<FileDomain>> loopingVideoLiveData = new MutableLiveData<>();
    protected MutableLiveData<List<FileDomain>> emergencyLookLiveData = new MutableLiveData<>();


    public AbstractFileVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returned as LiveData rather than MutableLiveData so only this class and its subclasses can
     * post to it.
     */
    @NonNull
    public LiveData<List<FileDomain>> getLoopingVideoLiveData() {
        return loopingVideoLiveData;
    }

    @NonNull
    public LiveData<List<FileDomain>> getEmergencyLookLiveData() {
        return emergencyLookLiveData;
    }

    @NonNull
    public LiveData<Boolean> getNeedFreshLiveData() {
        return needFreshLiveData;
    }

    /**
     * 初始化
     */
    public abstract LiveData<Boolean> init();

    /**
     * 获取文件，可根据type获取不同文件
     * @Param type = 1：视频文件
     *         type = 2：照片文件
     * @Return 异步返回获取到的文件列表
     */
    @NonNull
    public abstract LiveData<List<FileDomain>> getFileList(int type);

    /**
     * 删除文件
     * @Param files：要删除的文件列表
     * @Return 异步返回删除成功的文件列表
     */
    public abstract LiveData<List<FileDomain>> deleteFiles(List<FileDomain> files);

    /**
     * 解析一个文件
     * @Param path：要解析的文件
     * @Return 异步返回解析的所有gps数据
     */
    @Nullable
    public abstract LiveData<ArrayList<GpsInfoBean>> parseGps(String path);

    public abstract LiveData<Boolean> deInit();

    public abstract LiveData<List<FileDomain>> removeFile(FileDomain fileDomain);
}
