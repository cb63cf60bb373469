/*
 * Lists, deletes and leaves the camera's stored videos and photos in playback mode, doing every
 * camera request on an RxJava IO thread and handing results back through LiveData. init sends the
 * enter-playback command and sets the shared MstarCamera.CUR_MODE to 2; deInit sends
 * exit-playback, sets it back to 1 and restarts recording. Listings page through MstarRepository
 * for cameras 0 and 1, merge the two and sort them newest-first by time string. Deletion sends one
 * request per file and also reports the paired F/R file built by findMatchFile.
 * MstarCamera.CUR_MODE and IS_RECORDING are static state shared with the preview view model.
 */
package com.garsavex.okcam.camera.mstar.file;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsavex.okcam.camera.mstar.CameraCommand;
import com.garsavex.okcam.camera.mstar.MstarCamera;
import com.garsavex.okcam.camera.mstar.MstarRepository;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.gps.GpsInfoBean;
import com.garsavex.okcam.vm.AbstractFileVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MstarFileVM extends AbstractFileVM {
    public MstarFileVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public LiveData<Boolean> init() {
        MutableLiveData<Boolean> success = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // The reply is only checked for success; on failure CUR_MODE is left as it was and
                // false is posted.
                String rst = CameraCommand.sendRequest(CameraCommand.commandEnterPlayback());
                boolean ok = CameraCommand.checkResponse(rst);
                if(ok){
                    MstarCamera.CUR_MODE=2;
                }
                success.postValue(ok);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        return success;
    }

    @Override
    public LiveData<List<FileDomain>> getFileList(int type) {

        MutableLiveData<List<FileDomain>> liveData = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // Type 1 gives videos and type 2 photos; any other value posts nothing, so
                // observers never receive a list.
                if(type == 1){
                    liveData.postValue(getVideoList());
                }else if(type == 2){
                    liveData.postValue(getPhotoList());
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();

        return liveData;
    }

    private List<FileDomain> getVideoList(){
        List<FileDomain> mDcList = getFileList(0, MstarRepository.Directory.DCIM,MstarRepository.Format.all);
        List<FileDomain> mFrList = getFileList(1, MstarRepository.Directory.DCIM,MstarRepository.Format.all);
        List<FileDomain> mLoopList = new ArrayList<>();
        mLoopList.addAll(mDcList);
        mLoopList.addAll(mFrList);
        // Compares a2 to a1, which gives reverse String order: a time of "b" comes before "a".
        // This is newest-first only while the time strings sort the same way as the times they
        // hold.
        Collections.sort(mLoopList, (a1, a2) -> {
            String time1 = a2.time;
            String time2 = a1.time;
            return time1.compareTo(time2);
        });
        // The looping and event lists also go to the superclass LiveData fields. The combined list
        // below is a new list, so re-sorting it does not reorder the lists already posted.
        loopingVideoLiveData.postValue(mLoopList);

        List<FileDomain> mEvList = getFileList(0, MstarRepository.Directory.Event,MstarRepository.Format.all);
        List<FileDomain> mErList = getFileList(1, MstarRepository.Directory.Event,MstarRepository.Format.all);
        List<FileDomain> mEventList = new ArrayList<>();
        mEventList.addAll(mEvList);
        mEventList.addAll(mErList);
        Collections.sort(mEventList, (a1, a2) -> {
            String time1 = a2.time;
            String time2 = a1.time;
            return time1.compareTo(time2);
        });
        emergencyLookLiveData.postValue(mEventList);

        List<FileDomain> mVideoList = new ArrayList<>();
        mVideoList.addAll(mLoopList);
        mVideoList.addAll(mEventList);
        Collections.sort(mVideoList, (a1, a2) -> {
            String time1 = a2.time;
            String time2 = a1.time;
            return time1.compareTo(time2);
        });

        return mVideoList;
    }

    private List<FileDomain> getPhotoList(){

        List<FileDomain> mDcList = getFileList(0,MstarRepository.Directory.Photo,MstarRepository.Format.jpeg );
        List<FileDomain> mFrList = getFileList(1,MstarRepository.Directory.Photo,MstarRepository.Format.jpeg );
        List<FileDomain> mPhotoList = new ArrayList<>();
        mPhotoList.addAll(mDcList);
        mPhotoList.addAll(mFrList);
        Collections.sort(mPhotoList, (a1, a2) -> {
            String time1 = a2.time;
            String time2 = a1.time;
            return time1.compareTo(time2);
        });

        return mPhotoList;
    }


    /**
     * Returns an empty list when the first page is null or empty.
     */
    private List<FileDomain> getFileList(int cam, MstarRepository.Directory dir, MstarRepository.Format format) {

        List<FileDomain> result = new ArrayList<>();
        List<FileDomain> list = null ;
        int startIndex=0;
        // Pages through the camera's file list until an empty page or a page of fewer than 32 comes back
        while (true){
            list = MstarRepository.getInstance().getFile(cam,dir,startIndex,format);
            if(list == null || list.size() == 0){
                break;
            }
            int nResult = list.size();
            // Example: pages of 32, 32 and 5 request offsets 0, 32 and 64 and return 69 items. A
            // final page of exactly 32 costs one more request, which comes back empty.
            startIndex+=nResult;
            result.addAll(list);
            if(nResult<32){
                break;
            }
        }
        return result;
    }


    @Override
    public LiveData<List<FileDomain>> deleteFiles(List<FileDomain> deletes) {

        MutableLiveData<List<FileDomain>> liveData = new MutableLiveData<>();

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                List<FileDomain> deleted = new ArrayList<>();
                // Holds counterparts already reported through an earlier file, so a pair selected
                // on both sides is requested only once. The match uses FileDomain's equals.
                List<FileDomain> ignore = new ArrayList<>();
                for(FileDomain fileDomain : deletes){
                    if(ignore.contains(fileDomain)){
                        continue;
                    }
                    String rst = CameraCommand.sendRequest(CameraCommand.commandSetdeletesinglefileUrl(fileDomain.getFpath() ));
                    // A null reply, a reply equal to that exact string or one containing "723"
                    // counts as failure. The file is left out of the result and no counterpart is
                    // added.
                    if( rst == null ||  rst.equals("709\n???\n")||  rst.contains("723")){
                        continue;
                    }
                    FileDomain matchFile = findMatchFile(fileDomain);
                    // The counterpart is reported as deleted without its own request, on the basis
                    // of the one request for this file.
                    if(matchFile!=null){
                        deleted.add(matchFile);
                        ignore.add(matchFile);
                    }
                    deleted.add(fileDomain);
                }
                // Posted once, after every request has finished, so observers see only the final
                // list.
                liveData.postValue(deleted);
            }
        }).subscribeOn(Schedulers.io()).subscribe();

        return liveData;
    }

    // Builds the paired front/rear file by swapping F and R in the path
    private FileDomain findMatchFile(FileDomain f) {

        FileDomain result = null;
        try {
            // "F." is tested first, so a path that holds both markers is treated as front. Replace
            // changes every occurrence. Example: "/DCIM/F/A001F.MP4" becomes "/DCIM/R/A001R.MP4".
            // A path with neither marker, or a failed clone, gives null.
            if(f.fpath.contains("F.")){
                result = f.clone();
                result.fpath = result.fpath.replace("/F/","/R/");
                result.fpath = result.fpath.replace("F.","R.");
            }else if(f.fpath.contains("R.")){
                result = f.clone();
                result.fpath = result.fpath.replace("/R/","/F/");
                result.fpath = result.fpath.replace("R.","F.");
            }
        } catch (CloneNotSupportedException e) {
        }

        return result;
    }

    @Override
    public LiveData<List<FileDomain>> removeFile(FileDomain fileDomain) {
        // Sends no camera request. It posts the file and its counterpart straight away on the
        // calling thread.
        MutableLiveData<List<FileDomain>> liveData = new MutableLiveData<>();

        List<FileDomain> deleted = new ArrayList<>();
        FileDomain matchFile = findMatchFile(fileDomain);
        if(matchFile!=null){
            deleted.add(matchFile);
        }
        deleted.add(fileDomain);
        liveData.postValue(deleted);

        return liveData;
    }

    @Override
    public LiveData<ArrayList<GpsInfoBean>> parseGps(String url) {
        MutableLiveData<ArrayList<GpsInfoBean>> liveData = new MutableLiveData<>();
        // Posts null, so observers receive a null list and no GPS data.
        liveData.postValue(null);
        return liveData;
    }

    @Override
    public LiveData<Boolean> deInit() {
        MutableLiveData<Boolean> success = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // Outside mode 1, playback is exited first. Recording is started only after a
                // successful exit, and an exit failure posts false without touching the mode.
                if (MstarCamera.CUR_MODE != 1) {
                    String rst = CameraCommand.sendRequest(CameraCommand.commandExitPlayback());
                    if (CameraCommand.checkResponse(rst)) {
                        MstarCamera.CUR_MODE = 1;
                        success.postValue(switchRecord());
                    } else {
                        success.postValue(false);
                    }
                } else {
                    // Already in mode 1: the record command is sent only while not recording,
                    // because switchRecord sets the flag to true instead of toggling it.
                    if (!MstarCamera.IS_RECORDING) {
                        success.postValue(switchRecord());
                    }else{
                        success.postValue(true);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        return success;
    }

    private boolean switchRecord(){

        // Uses the same command as the preview's record toggle, but here success always marks
        // recording as on.
        String rst = CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl());
        boolean ok = CameraCommand.checkResponse(rst);
        if(ok){
            MstarCamera.IS_RECORDING = true;
        }
        return ok;
    }
}
