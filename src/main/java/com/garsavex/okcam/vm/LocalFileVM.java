/*
 * Serves files from local storage through LocalFileRepository, running slow work on the RxJava io
 * scheduler and delivering each result through a fresh LiveData made per call. Calls are
 * independent, so callers must observe the LiveData each one returns; the shared fields inherited
 * from AbstractFileVM are not written here.
 */
package com.garsavex.okcam.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsavex.okcam.data.LocalFileRepository;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.gps.GpsParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileVM extends AbstractFileVM {
    LocalFileRepository mRepository;

    public LocalFileVM(@NonNull Application application) {
        super(application);
        mRepository = new LocalFileRepository();
    }

    @Override
    public LiveData<Boolean> init() {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // setValue, not postValue, so this must be called on the main thread; observers attached
        // afterwards still receive true.
        liveData.setValue(true);
        return liveData;
    }

    @Override
    public LiveData<List<FileDomain>> getFileList(int type) {
        @SuppressLint("CheckResult")
        MutableLiveData<List<FileDomain>> listMutableLiveData = new MutableLiveData<>();
        // The emitter is never used: the Observable only exists to run this block on
        // Schedulers.io(), and postValue hands the list back to the main thread.
        Observable.create((ObservableEmitter<Boolean> observableEmitter) -> {
            if (type == 1) {
                listMutableLiveData.postValue(mRepository.getVideo());
            } else if (type == 2) {
                listMutableLiveData.postValue(mRepository.getPhoto());
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        return listMutableLiveData;
    }

    @Override
    public LiveData<List<FileDomain>> removeFile(FileDomain fileDomain) {
        MutableLiveData<List<FileDomain>> listMutableLiveData = new MutableLiveData<>();
        ArrayList<FileDomain> list = new ArrayList<>();
        list.add(fileDomain);
        listMutableLiveData.postValue(list);
        return listMutableLiveData;
    }

    @Override
    @SuppressLint("CheckResult")
    public LiveData<List<FileDomain>> deleteFiles(List<FileDomain> files) {
        MutableLiveData<List<FileDomain>> listMutableLiveData = new MutableLiveData<>();
        Observable.create((ObservableEmitter<Boolean> observableEmitter) -> {
            List<FileDomain> result = new ArrayList<>();
            for (FileDomain fileDomain : files) {
                File file = new File(fileDomain.fpath);
                // Only entries whose file was really removed are reported; a file that is missing
                // or cannot be deleted is left out, and an empty input posts an empty list.
                boolean delete = file.delete();
                if (delete) {
                    result.add(fileDomain);
                }
            }
            listMutableLiveData.postValue(result);
        }).subscribeOn(Schedulers.io()).subscribe();
        return listMutableLiveData;
    }

    @Override
    @SuppressLint("CheckResult")
    public LiveData<ArrayList<GpsInfoBean>> parseGps(String path) {
        MutableLiveData<ArrayList<GpsInfoBean>> listMutableLiveData = new MutableLiveData<>();
        Observable.create((ObservableEmitter<Boolean> observableEmitter) -> {
            ArrayList<GpsInfoBean> arrayList = GpsParser.parseFile(path);
            listMutableLiveData.postValue(arrayList);
        }).subscribeOn(Schedulers.io()).subscribe();
        return listMutableLiveData;
    }

    @Override
    public LiveData<Boolean> deInit() {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        liveData.setValue(true);
        return liveData;
    }
}
