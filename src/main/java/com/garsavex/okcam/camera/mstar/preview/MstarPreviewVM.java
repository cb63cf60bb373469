/*
 * Drives the camera's live preview: init leaves playback, reads camera state and camera id, starts
 * recording if it is off, then posts record and START_PREVIEW events to eventLiveData.
 * switchRecord, changePip and takePhoto each send one camera command on an IO thread and update
 * the static MstarCamera flags (IS_RECORDING, CUR_CAM_ID, CUR_MODE), which the file view model
 * also reads and writes. getUrl supplies the stream address for the player, and deInit restarts
 * recording if it is off when the preview closes.
 */
package com.garsavex.okcam.camera.mstar.preview;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsavex.okcam.camera.EventEnum;
import com.garsavex.okcam.camera.mstar.CameraCommand;
import com.garsavex.okcam.camera.mstar.MstarCamera;
import com.garsavex.okcam.camera.mstar.MstarRepository;
import com.garsavex.okcam.camera.vm.AbstractPreviewVM;
import com.garsavex.okcam.executor.ArchTaskExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;

public class MstarPreviewVM extends AbstractPreviewVM {


    MstarPreviewRepository mRepository = new MstarPreviewRepository();

    public MstarPreviewVM(@NonNull Application application) {
        super(application);
    }



    @Override
    public void init() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {

                // The exit-playback reply is not checked; CUR_MODE is set to 1 either way.
                CameraCommand.sendRequest(CameraCommand.commandExitPlayback());
                MstarCamera.CUR_MODE=1;
                MstarRepository.getInstance().getState();
                getCamId();
                // Runs before startRecord, which reads IS_RECORDING to decide whether to send the
                // record command.
                MstarRepository.getInstance().getRecordState();
                startRecord();
                // The record event is posted before START_PREVIEW and reflects the flag after
                // startRecord.
                eventLiveData.postValue( MstarCamera.IS_RECORDING ? EventEnum.START_RECORD :EventEnum.STOP_RECORD);
                eventLiveData.postValue(EventEnum.START_PREVIEW );
            }
            // A reply that lacks its keys (the cam id's) stops the preview instead of throwing.
        }).subscribeOn(Schedulers.io()).subscribe(ok -> { }, e -> eventLiveData.postValue(EventEnum.STOP_PREVIEW));
        // The subscription is kept in the repository, unlike those in switchRecord and changePip.
        mRepository.addDisposable(disposable);

    }



    private void startRecord() {
        if(!MstarCamera.IS_RECORDING){
            String startRst = CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl());
            if (CameraCommand.checkResponse(startRst)) {
                MstarCamera.IS_RECORDING = true;
            }
        }
    }

    private void getCamId(){
        String camidString = CameraCommand.sendRequest(CameraCommand.commandCameraGetcamidUrl());
        // An empty reply, or one shorter than 3 characters, leaves CUR_CAM_ID unchanged. So does a
        // reply that neither starts with "703" nor contains "OK".
        if(!TextUtils.isEmpty(camidString) && (camidString.length()>=3)){
            if(camidString.substring(0, 3).equals("703")){
                MstarCamera.CUR_CAM_ID=0;
            }else if(camidString.contains("OK")){
                // Example: a reply ending in "Camera.Preview.Source.1.Camid=rear\n" splits to give
                // "rear\n", so CUR_CAM_ID becomes 1. Any other value after the key gives 0.
                String [] camIdArray = camidString.split("Camera.Preview.Source.1.Camid=");
                String camAsString = camIdArray[1];
                if(camAsString !=null && camIdArray[0]!=null){
                    if("rear\n".equals(camAsString)){
                        MstarCamera.CUR_CAM_ID=1;
                    }else{
                        MstarCamera.CUR_CAM_ID=0;
                    }
                }else{
                    MstarCamera.CUR_CAM_ID=0;
                }
            }
        }
    }


    @Override
    public LiveData<Boolean> switchRecord(boolean shown) {
        MutableLiveData<Boolean> success = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                String rst = CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl());
                boolean ok = CameraCommand.checkResponse(rst);
                if(ok){
                    // The record command toggles recording, so the flag is flipped only on a
                    // successful reply and the matching event is posted.
                    MstarCamera.IS_RECORDING = !MstarCamera.IS_RECORDING;
                    eventLiveData.postValue(MstarCamera.IS_RECORDING ? EventEnum.START_RECORD :EventEnum.STOP_RECORD);
                }
                success.postValue(ok);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        return success;
    }

    @Override
    public LiveData<Boolean> changePip() {

        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                URL url = null;
                // CUR_CAM_ID 1 asks for the front camera and 0 for the rear. Any other id posts
                // false without a request.
                if (MstarCamera.CUR_CAM_ID == 1) {
                    url = CameraCommand.commandCameraSwitchtoFrontUrl();
                } else if (MstarCamera.CUR_CAM_ID == 0) {
                    url = CameraCommand.commandCameraSwitchtoRearUrl();
                }
                if (url != null) {
                    String camSwtichString = CameraCommand.sendRequest(url);

                    if(camSwtichString == null || camSwtichString.length() < 3){
                        liveData.postValue(false);
                        return;
                    }
                    // A reply starting with "709" is a failure. Any other reply of 3 or more
                    // characters flips CUR_CAM_ID between 0 and 1 and posts true.
                    if (!camSwtichString.substring(0, 3).equals("709")) {
                        if (MstarCamera.CUR_CAM_ID == 1) {
                            MstarCamera.CUR_CAM_ID = 0;
                        } else if (MstarCamera.CUR_CAM_ID == 0) {
                            MstarCamera.CUR_CAM_ID = 1;
                        }
                        liveData.postValue(true);
                    }else{
                        liveData.postValue(false);
                    }

                }else{
                    liveData.postValue(false);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();

        return liveData;
    }



    @Override
    public LiveData<Integer> takePhoto() {
        MutableLiveData<Integer> code = new MutableLiveData<>();
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                String rst = CameraCommand.sendRequest(CameraCommand.commandCameraSnapshotUrl());
                // Results are 0 for a reply containing "OK", -12 for one containing "718" and -1
                // for anything else, including null. "OK" is tested first, so a reply with both
                // gives 0.
                if( rst != null && rst.contains("OK")){
                    code.postValue(0);
                }else if( rst != null && rst.contains("718")){
                    code.postValue(-12);
                    // A "718" reply also marks recording as stopped and tells observers with
                    // STOP_RECORD, but only if the flag was set.
                    if(MstarCamera.IS_RECORDING){
                        MstarCamera.IS_RECORDING = false;
                        eventLiveData.postValue(EventEnum.STOP_RECORD );
                    }
                }else{
                    code.postValue(-1);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        mRepository.addDisposable(disposable);
        return code;
    }



    @Override
    public void onRestart() {
        // No camera request: observers are just told to restart the stream.
        eventLiveData.postValue(EventEnum.START_PREVIEW);
    }

    @Override
    public void deInit() {
        // Recording is restarted on the shared IO executor without waiting. Success sets the flag,
        // but no result reaches the caller.
        if(!MstarCamera.IS_RECORDING){
            ArchTaskExecutor.getIOThreadExecutor().execute(()->{
                String startRst = CameraCommand.sendRequest(CameraCommand.commandCameraRecordUrl());
                if (CameraCommand.checkResponse(startRst)) {
                    MstarCamera.IS_RECORDING = true;
                }
            });
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public String getUrl() {
        return MstarCamera.URL_STREAM;
    }
}
