/*
 * Each helper uses a different HttpUtil transport: feedBack posts with file attachments,
 * advertisementRecord posts, advertisementGet uses a plain GET, and getCameraInfo uses
 * request4GGet. Device identity for feedback comes from SpUtils keys and CameraManager, not from
 * the caller.
 */
package com.garsavex.okcam.net;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.App;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.novatek.contacts.GetCameraInfoParam;
import com.garsavex.okcam.data.bean.AdvertisementPagebean;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.CameraVersionBean;
import com.garsavex.okcam.data.bean.param.AdvertisementParam;
import com.garsavex.okcam.data.bean.param.AdvertisementRecordParam;
import com.garsavex.okcam.data.bean.param.FeedbackParam;
import com.garsavex.okcam.util.SystemUtil;
import com.garsavex.okcam.util.httputils.HttpUtil;

import java.io.File;
import java.util.List;

/**
 * Static helpers that fill a param bean and send it to a fixed endpoint (or, through Cloud, to
 * the stand-in) through HttpUtil.
 */
public class RequestMethods_square {

    /**
     * The log and image file lists are attached as they are; versionCategory, softVersion and the
     * device and firmware versions are read from the app rather than passed in.
     */
    public static void feedBack(int type, String description, char isReportError, List<File> log,
                                char isNeedContact, String phoneNum, String email,
                                List<File> descriptionImageList, HttpUtil.Callback<BasePageBean> callback) {
        FeedbackParam feedbackParam = new FeedbackParam();
        feedbackParam.type = type;
        feedbackParam.description = description;
        feedbackParam.isReportError = isReportError;
        feedbackParam.isNeedContact = isNeedContact;
        feedbackParam.log = log;
        feedbackParam.phoneNum = phoneNum;
        feedbackParam.email = email;
        feedbackParam.image = descriptionImageList;
        feedbackParam.versionCategory = App.getInstance().getPackageName();
        feedbackParam.softVersion = SystemUtil.getAppversion(App.getInstance());
        // deviceid and hudVersion default to null when not stored, while cameraVersion defaults to
        // an empty string.
        feedbackParam.deviceid = SpUtils.getString("xuliehao", null);
        feedbackParam.hudVersion = SpUtils.getString("gujianVersion", null);
        feedbackParam.cameraVersion = SpUtils.getString("CAMERA_VERSION_SERVER", "");
        feedbackParam.obdVersion = CameraManager.obdversion;

        HttpUtil.getInstance().requestPostWithFile(Cloud.url("https://app.service-b.example:8443/rest/feedBack"), feedbackParam, BasePageBean.class, callback);
    }

    public static void advertisementRecord(int advertisement_id,int user_id,String deviceid, HttpUtil.Callback<BasePageBean>  callback) {
        AdvertisementRecordParam advertisementRecordParam = new AdvertisementRecordParam();
        advertisementRecordParam.advertisement_id = advertisement_id;
        advertisementRecordParam.user_id = user_id;
        advertisementRecordParam.deviceid = deviceid;
        // The record call sends the fixed code "02" as version_category, while advertisementGet
        // sends the package name in the same field.
        advertisementRecordParam.version_category = "02";
        HttpUtil.getInstance().requestPost(Cloud.url("https://www.service-a.example:443/advertisement/record"), advertisementRecordParam,BasePageBean.class,callback);
    }

    public static void advertisementGet(int type,int arrangement,String language_code, HttpUtil.Callback<AdvertisementPagebean> callback) {
        AdvertisementParam advertisementParam = new AdvertisementParam();
        advertisementParam.arrangement = arrangement;
        advertisementParam.type = type;
        advertisementParam.language_code = language_code;
        advertisementParam.version_category = "com.ok.aokcar";
        HttpUtil.getInstance().requestGet(Cloud.url("https://www.service-a.example:443/advertisement"), advertisementParam,AdvertisementPagebean.class,callback);
    }

    public static void getCameraInfo(String deviceInfo, HttpUtil.Callback<CameraVersionBean> callback) {
        GetCameraInfoParam param = new GetCameraInfoParam();
        param.deviceInfo = deviceInfo;

        // Uses the HttpUtil 4G GET path, so firmware lookups go out over the cellular route.
        HttpUtil.getInstance().request4GGet(Cloud.url("https://app.service-b.example:8443/rest/firmwareUpdate"), param, CameraVersionBean.class, callback);
    }
}
