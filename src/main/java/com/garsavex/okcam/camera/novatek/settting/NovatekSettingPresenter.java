/*
 * Presenter that runs camera setting commands and answers the view's questions about current
 * settings. init sends command 2015, then has the repository load its data source before telling
 * the view the settings are ready; getStatus only refreshes through the repository. The support,
 * state, state id and menu queries all pass straight to the NovatekRepository singleton. sendCmd
 * picks one of three CameraUtils send paths. A reply with status "0" is saved as the new state id
 * before mCmdCallback.success runs; any other reply or a failed send goes to mCmdCallback.failed.
 */
package com.garsavex.okcam.camera.novatek.settting;

import android.util.SparseArray;

import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.data.NovatekDataSource;
import com.garsavex.okcam.camera.novatek.data.NovatekRepository;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;

/**
 * @Desc: 和摄像头相关的设置P实现类
 */
public class NovatekSettingPresenter extends NovatekSettingContract.Presenter {


    /**
     * Stays null until setOnCmdCallback is called; every use is null-checked, so results that
     * arrive before then are dropped without notice.
     */
    private CmdCallback mCmdCallback;
    /**
     * Fetched once in the constructor for the query methods; the sendCmd callbacks call
     * getInstance() again instead of using this field.
     */
    private NovatekRepository mNovatekRepository;

    public NovatekSettingPresenter() {
        mNovatekRepository = NovatekRepository.getInstance();
    }

    @Override
    public void setOnCmdCallback(CmdCallback callback) {
        this.mCmdCallback = callback;
    }


    @Override
    public void init() {
        // Only the two error paths hide the loading view here; on success, control passes to
        // settingsInited.
        mView.showLoading(R.string.access_camera_state);
        // The reply's status is not checked, so any delivered response moves on to initDataSource.
        CameraUtils.sendCmd(2015, "0", new CameraUtils.CmdCallback() {
            @Override
            public void success(int commandId, String par, NormalResponse response) {
                mNovatekRepository.initDataSource(new NovatekDataSource.DataSourceSimpleCallBack() {
                    @Override
                    public void success() {
                        mView.settingsInited();
                    }

                    @Override
                    public void error(String msg) {
                        mView.hideLoading();
                        ToastUtil.showShortToast(mView.getAttachedContext(), R.string.access_camera_state_failed);
                    }
                });
            }

            @Override
            public void failed(int commandId, String par, String error) {
                mView.hideLoading();
                ToastUtil.showShortToast(mView.getAttachedContext(), R.string.access_camera_state_failed);
            }
        });
    }

    @Override
    public void getStatus() {
        mView.showLoading(R.string.access_camera_state);
        mNovatekRepository.getStatus(new NovatekDataSource.DataSourceSimpleCallBack() {
            @Override
            public void success() {
                mView.hideLoading();
                mView.getStatusSuccess();
            }

            @Override
            public void error(String msg) {
                mView.hideLoading();
                ToastUtil.showShortToast(mView.getAttachedContext(), R.string.access_camera_state_failed);
            }
        });
    }

    @Override
    public boolean cmdIsSupported(int commandId) {
        return mNovatekRepository.cmdIsSupported(commandId);
    }

    @Override
    public String getState(int commandId) {
        // Returns whatever the repository holds for this id; successful sendCmd replies write to
        // it through setCurStateId.
        return mNovatekRepository.getCurState(commandId);
    }


    @Override
    public String getStateId(int commandId) {
        return mNovatekRepository.getCurStateId(commandId);
    }


    @Override
    public SparseArray<String> getMenuItem(int commandId) {
        return mNovatekRepository.getMenuItem(commandId);
    }


    @Override
    public void sendCmd(final int commandId, final String tempPar) {

        // The three conditions are tested before the 3010 check. For example, with recording on,
        // an SD card present, CURRENT_MODE 1 and commandId 3010, the auto-toggle path is used and
        // not sendLongCmd.
        if (CameraUtils.isRecording && CameraUtils.hasSDCard && CameraUtils.CURRENT_MODE != 0) {
            CameraUtils.sendAutoToggleRecordCmd(commandId, tempPar, new CameraUtils.CmdCallback() {
                @Override
                public void success(int commandId2, String par2, NormalResponse response) {
                    // This branch stores and reports the caller's commandId and tempPar. The other
                    // two branches use the values CameraUtils passes to the callback.
                    if (response!=null&&"0".equals(response.getStatus())){
                        NovatekRepository.getInstance().setCurStateId(commandId,tempPar);
                        if (mCmdCallback != null) {
                            mCmdCallback.success(commandId, tempPar);
                        }
                    }else{
                        if (mCmdCallback != null) {
                            mCmdCallback.failed(commandId, tempPar, "status!=0");
                        }
                    }

                }

                @Override
                public void failed(int commandId2, String par2, String error) {
                    if (mCmdCallback != null) {
                        mCmdCallback.failed(commandId, tempPar, error);
                    }
                }
            });
        } else if (commandId == 3010) {// long-running command

            CameraUtils.sendLongCmd(commandId, tempPar, new CameraUtils.CmdCallback() {
                @Override
                public void success(int commandId2, String par2, NormalResponse response) {
                    if (response!=null&&"0".equals(response.getStatus())){
                        // A null response counts as a failure, just like a status other than "0".
                        NovatekRepository.getInstance().setCurStateId(commandId2,par2);
                        if (mCmdCallback != null) {
                            mCmdCallback.success(commandId2, par2);
                        }
                    }else{
                        if (mCmdCallback != null) {
                            mCmdCallback.failed(commandId2, par2, "status!=0");
                        }
                    }
                }

                @Override
                public void failed(int commandId2, String par2, String error) {
                    if (mCmdCallback != null) {
                        mCmdCallback.failed(commandId2, par2, error);
                    }
                }
            });
        } else {
            // This is the path for every other command, including any send made while recording in
            // mode 0.
            CameraUtils.sendCmd(commandId, tempPar, new CameraUtils.CmdCallback() {
                @Override
                public void success(int commandId2, String par2, NormalResponse response) {
                    if (response!=null&&"0".equals(response.getStatus())){
                        NovatekRepository.getInstance().setCurStateId(commandId2,par2);
                        if (mCmdCallback != null) {
                            mCmdCallback.success(commandId2, par2);
                        }
                    }else{
                        if (mCmdCallback != null) {
                            mCmdCallback.failed(commandId2, par2, "status!=0");
                        }
                    }
                }

                @Override
                public void failed(int commandId2, String par2, String error) {
                    if (mCmdCallback != null) {
                        mCmdCallback.failed(commandId2, par2, error);
                    }
                }
            });
        }
    }

}
