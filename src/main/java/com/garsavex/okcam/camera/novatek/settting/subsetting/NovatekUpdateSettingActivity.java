/*
 * Lets the user check for, download and install camera firmware. A tap on the update button sends
 * a command to the camera, parses its XML reply for an id, and asks the server about that id. If
 * the server reports an update, a confirm dialog leads to downloadFirmware, which fetches the file
 * unless a local copy passes the md5 check. uploadFile then pushes it to the camera and sends the
 * reboot command. The isClick flag blocks repeated taps across this chain, and
 * firmwareProgressDialog is shared by the download and upload stages.
 */
package com.garsavex.okcam.camera.novatek.settting.subsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.App;
import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.SetCallBack;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.DomParseUtils;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.data.bean.CameraVersionBean;
import com.garsavex.okcam.data.bean.SetResponse;
import com.garsavex.okcam.databinding.ActivityNovatekUpdateSettingBinding;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.net.RequestMethods_square;
import com.garsavex.okcam.ui.dialog.FirmwareProgressDialog;
import com.garsavex.okcam.ui.dialog.SingleBtnDialog;
import com.garsavex.okcam.util.CameraUpdateUtil;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;

import timber.log.Timber;

/**
 * 更新固件
 */
public class NovatekUpdateSettingActivity extends BaseActivity<ActivityNovatekUpdateSettingBinding> {

    /**
     * Progress dialog shared by download and upload; created in downloadFirmware, and created
     * again in uploadFile only if still null.
     */
    FirmwareProgressDialog firmwareProgressDialog;
    /**
     * Firmware version last stored in preferences; shown on screen and inserted into the "already
     * latest" messages, and empty if none was stored.
     */
    String cameraVersion;
    /**
     * Set on tap and cleared when the check ends, so taps during a running check are ignored.
     */
    boolean isClick;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_update_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }


    protected void initView() {
        mBinding.ilHead.toolbarTitle.setText(getString(R.string.install_update));

        // An empty stored value leaves the layout's default text in place.
        cameraVersion = SpUtils.getString("camera_firmware_version", "");
        if (!TextUtils.isEmpty(cameraVersion)) {
            mBinding.tvFirmwareCurrent.setText(cameraVersion);
        }

        mBinding.tvUpdata.setOnClickListener(view -> {
            if (!isClick) {
                isClick = true;
                checkDeviceUpgrade();
            }
        });
        Log.e("TAG345", "initView: " + (App.getCurrentActivity() instanceof NovatekUpdateSettingActivity) + "***" + (App.getCurrentActivity() == this));
    }


    /**
     * The camera query runs on an IO thread because sendCmdSync blocks; the server lookup and all
     * dialogs follow in the getCameraInfo callback.
     */
    private void checkDeviceUpgrade() {
        showpDialog(R.string.navi_plslater);

        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String json = CameraUtils.sendCmdSync(8567, "");

                if (!TextUtils.isEmpty(json)) {
                    Log.i("ooooo", json);
                }

                // Stays null if the reply is null or fails to parse, since the exception is caught
                // and getCameraInfo is still called.
                String
                        uuid =
                        null;

                try {
                    Timber.e(json);


                    ByteArrayInputStream stream = new ByteArrayInputStream(json.getBytes("utf-8"));
                    DomParseUtils domParseUtils = new DomParseUtils();
                    uuid = domParseUtils.getParserXml(stream).getString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestMethods_square.getCameraInfo(uuid, cameraVersionBean -> {
                    hidepDialog();
                    // A null result clears isClick at once so the user can retry.
                    if (cameraVersionBean == null) {
                        isClick = false;
                        Log.i("gengxin", "fail");
                        return;
                    }

                    CameraVersionBean.CameraVersionData data = cameraVersionBean.data;
                    if (data == null) {
                        // With no data, a ret of -1 shows the no-network message; any other ret is
                        // treated as already up to date.
                        if (cameraVersionBean.ret == -1) {
                            new SingleBtnDialog(NovatekUpdateSettingActivity.this).setMessage(R.string.no_network).show();

                        } else {
                            new SingleBtnDialog(NovatekUpdateSettingActivity.this).setMessage(String.format(getString(R.string.firmware_latest_already2), cameraVersion)).show();
                        }

                        // isClick is cleared 800 ms later rather than at once, so a quick second
                        // tap while the dialog appears is still ignored.
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClick = false;
                            }
                        }, 800);
                        return;
                    }
                    // An if_ota of 1 offers the download; any other value shows the up-to-date
                    // message.
                    if (data.if_ota == 1) {
                        showDownloadFirmwareDialog(data);
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClick = false;
                            }
                        }, 800);
                    } else {
                        new SingleBtnDialog(NovatekUpdateSettingActivity.this).setMessage(String.format(getString(R.string.firmware_latest_already2), cameraVersion)).show();
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClick = false;
                            }
                        }, 800);
                    }
                });
            }
        });
    }

    private void showDownloadFirmwareDialog(CameraVersionBean.CameraVersionData optionData) {
        String strVersion = optionData.cam_version;
        // The version shown to the user is the eighth ';'-separated field of cam_version.
        String[] strVersions = strVersion.split(";");

        new SingleBtnDialog(NovatekUpdateSettingActivity.this).setMessage(String.format(getString(R.string.firmware_latest), strVersions[7])).setPositiveClickListener(getString(R.string.ok), () -> {
            // setDefaultNetwork(false) is called only when the user confirms; both download
            // outcomes restore it with setDefaultNetwork(true), directly on failure or at the
            // start of uploadFile.
            WifiUtil.setDefaultNetwork(false);
            downloadFirmware(optionData);
        }).setNegativeClickListener().show();
    }

    private void downloadFirmware(CameraVersionBean.CameraVersionData optionData) {
        final CameraUpdateUtil cameraUpdateUtil = new CameraUpdateUtil(NovatekUpdateSettingActivity.this);
        firmwareProgressDialog = new FirmwareProgressDialog(NovatekUpdateSettingActivity.this);
        firmwareProgressDialog.show();
        // Progress starts at 0, and onDownloading updates both bar and text with each reported
        // percentage.
        firmwareProgressDialog.setProgressText(getString(R.string.downloading_firmware, 0));
        cameraUpdateUtil.setDownloadComplete(new CameraUpdateUtil.DownloadComplete() {

            @Override
            public void onDownloadComplte(String path, boolean isSuccess) {
                showToast(isSuccess ? R.string.download_complete : R.string.download_error);

                firmwareProgressDialog.dismiss();
                // A failed download stops here without uploading; the toast above has already
                // reported the outcome.
                if (isSuccess == false) {
                    WifiUtil.setDefaultNetwork(true);
                    return;
                }

                uploadFile();
            }

            @Override
            public void onDownloading(int progress) {
                firmwareProgressDialog.setProgress(progress);
                firmwareProgressDialog.setProgressText(getString(R.string.downloading_firmware, progress));
            }
        });

        // When checkFile returns false for cam_md5 the firmware is downloaded with that md5; when
        // true the download is skipped and the existing file is uploaded at once.
        if (cameraUpdateUtil.checkFile(optionData.cam_md5) == false) {
            cameraUpdateUtil.downloadFile(optionData.cam_url, optionData.cam_md5);
        } else {
            firmwareProgressDialog.dismiss();
            uploadFile();
        }
    }

    /**
     * Highest upload percentage shown so far; the progress listener only redraws when a new value
     * exceeds it.
     */
    private int mProgress = 0;

    private void uploadFile() {
        WifiUtil.setDefaultNetwork(true);

        if (firmwareProgressDialog == null) {
            firmwareProgressDialog = new FirmwareProgressDialog(NovatekUpdateSettingActivity.this);
        }
        // Showing a dialog on a finishing or destroyed activity would fail, so the method returns
        // and no upload is started.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        firmwareProgressDialog.show();


        // The file is read from CameraUpdateUtil's local path whether it was just downloaded or
        // already present.
        final String firwarePath = CameraUpdateUtil.getlocalpath();
        firmwareProgressDialog.setProgressText(getString(R.string.uploading_firmware, 0));
        CameraUtils.uploadOtaFile(new File(firwarePath), new SetCallBack() {

            @Override
            public void success(int cmdid, String cmd, SetResponse response) {

                // The dialog is posted to the UI thread so it is built there whichever thread
                // delivers success.
                runOnUiThread(() -> {
                            new SingleBtnDialog(NovatekUpdateSettingActivity.this)
                                    .setMessage(R.string.upgrading_suc)
                                    .setPositiveClickListener(getString(R.string.ok), () -> {
                                        // 确定
                                        // 3013 went out when the upload succeeded (below);
                                        // MainTabActivity starts with the camera marked disconnected.
                                        CameraFactory.getInstance().isConnected = false;
                                        startActivity(new Intent(NovatekUpdateSettingActivity.this, MainTabActivity.class));
                                    }).show();
                        }
                );
                // After the dialog is posted, command 3013 is sent synchronously and its reply
                // logged; an exception is only printed, and the progress dialog is dismissed
                // either way.
                try {
                    LogUtils.e("WIFIAPP_CMD_REBOOT_UPDATE=" + CameraUtils.sendCmdSync(3013, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                firmwareProgressDialog.dismiss();
            }

            @Override
            public void failed(int cmdid, String cmd, String response) {
                // A failed upload only reports and closes the progress dialog; isClick is already
                // cleared, so the user can start over.
                Log.i("upfail", response);
                ToastUtil.showShortToast(NovatekUpdateSettingActivity.this, getString(R.string.upgrade_fail));
                firmwareProgressDialog.dismiss();
            }

        }, (totalBytes, remainBytes, done) -> {
            // Sent share of the file as a whole percent, truncated: total 1000 and remaining 250
            // give 100 * 750 / 1000 = 75.
            int percent = (int) (100 * (totalBytes - remainBytes) / totalBytes);
            if (percent > mProgress) {
                LogUtils.e("onUploading=" + percent);
                firmwareProgressDialog.setProgressText(getString(R.string.uploading_firmware, percent));
                firmwareProgressDialog.setProgress(percent);
                mProgress = percent;
            }
        });
    }


}
