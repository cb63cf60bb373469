/*
 * Sends stored device-info strings to the server through NetWorkClient4G, but only when a user id
 * is saved under KEY_UID. Each string sits in DeviceInfoDao with status 0 until the server answers
 * with ret 0. The record is then written again with status 1, so later runs skip it.
 * uploadDeviceInfoBg retries all pending records once the network is up. uploadDeviceInfo records
 * one string and tries it at once, doing its database work on the calling thread.
 */
package com.garsavex.okcam.net;

import android.text.TextUtils;

import com.garsavex.libcommon.utils.NetworkUtils;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.db.DeviceInfoBean;
import com.garsavex.okcam.data.db.DeviceInfoDao;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.util.List;

public class DeviceInfoClient {
    public static void uploadDeviceInfoBg() {
        String uid = SpUtils.getString("KEY_UID", "");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao();
        List<DeviceInfoBean> unUploadDeviceInfos = deviceInfoDao.getUnUploadDeviceInfo();
        // Checked before handing off to the executor, so an empty list posts no task.
        if (unUploadDeviceInfos != null && unUploadDeviceInfos.isEmpty()) {
            LogUtils.logCommandE("TAG115", "unUploadDeviceInfos.isEmpty()", null);
            return ;
        }


        // The network check and the upload loop are handed to ArchTaskExecutor's disk IO executor.
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {

            LogUtils.logCommandE("TAG115", "uploadDeviceInfoBg: " + NetworkUtils.isNetworkAvailable(), null);
            // Without a network, the pending records stay at status 0 for a later call.
            if (NetworkUtils.isNetworkAvailable()) {
                for (DeviceInfoBean info : unUploadDeviceInfos) {
                    // Only status 0 records are sent; a record marked 1 is not uploaded again.
                    if (info.status == 0) {
                        NetWorkClient4G.uploadDeviceInfo(info.deviceInfo, new Callback<BasePageBean>() {
                            @Override
                            public void onCallback(BasePageBean basePageBean) {
                                LogUtils.logCommandE("post version", "onCallback: " + basePageBean, null);
                                // A null response or a nonzero ret leaves the record at status 0,
                                // so the next background run retries it.
                                if (basePageBean != null && basePageBean.ret == 0) {
                                    deviceInfoDao.insertDeviceInfo(new DeviceInfoBean(info.deviceInfo, 1));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public static void uploadDeviceInfo(String deviceInfo) {
        String uid = SpUtils.getString("KEY_UID", "");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao();
        // Looks up the record for this exact string. A new string is stored with status 0 before
        // the upload, so if the upload fails, uploadDeviceInfoBg can retry it.
        DeviceInfoBean deviceInfoBean = deviceInfoDao.getDeviceInfoBean(deviceInfo);
        LogUtils.logCommandE("TAG115", "deviceInfoBean == null is " + (deviceInfoBean == null), null);
        if (deviceInfoBean == null) {
            deviceInfoBean = new DeviceInfoBean(deviceInfo, 0);
            deviceInfoDao.insertDeviceInfo(deviceInfoBean);
            LogUtils.logCommandE("TAG115", "insertDeviceInfo", null);
        }
        LogUtils.logCommandE("post version", "deviceInfoBean.status: " + deviceInfoBean.status, null);
        // A string already marked as uploaded (status 1) is not sent again.
        if (deviceInfoBean.status == 0) {
            NetWorkClient4G.uploadDeviceInfo(deviceInfoBean.deviceInfo, new Callback<BasePageBean>() {
                @Override
                public void onCallback(BasePageBean basePageBean) {
                    LogUtils.logCommandE("post version", "onCallback: " + basePageBean, null);
                    if (basePageBean != null && basePageBean.ret == 0) {
                        deviceInfoDao.insertDeviceInfo(new DeviceInfoBean(deviceInfo, 1));
                    }
                }
            });
        }
    }

}
