/*
 * Declares the account, license, device-binding and warranty requests as Retrofit methods. Most
 * return an RxJava Observable that sends its request when subscribed. getLicenseSync and
 * bindDeviceInfo instead return a Call that the caller must execute or enqueue. Each path begins
 * with a slash, so Retrofit resolves it against the root of the base URL's host, ignoring any path
 * in that URL. JSON POST bodies carry an explicit content-type header, while updatePersonalInfo
 * sends multipart parts instead.
 */
package com.garsavex.okcam.net;

import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.ExtendBean;
import com.garsavex.okcam.data.bean.LicenseBean;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.bean.UserInfoResultBean;
import com.garsavex.okcam.data.bean.param.BindDeviceInfoParam;
import com.garsavex.okcam.data.bean.param.CodeParam;
import com.garsavex.okcam.data.bean.param.DeleteAccountParam;
import com.garsavex.okcam.data.bean.param.EmailRestPwdParam;
import com.garsavex.okcam.data.bean.param.ExtendParam;
import com.garsavex.okcam.data.bean.param.LoginParam;
import com.garsavex.okcam.data.bean.param.ModifyUserInfoParam;
import com.garsavex.okcam.data.bean.param.RegisterParam;
import com.garsavex.okcam.data.bean.param.ResetPwdParam;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Two resetPwd overloads exist, and the argument type picks the endpoint: ResetPwdParam goes to
 * /user/resetpwd and EmailRestPwdParam to /user/updatepasswd.
 */
public interface ApiService {
    //根据邮箱获取验证码
    @GET("/user/captcha")
    Observable<BasePageBean> getCode(@Query("email") String email, @Query("packageName") String packageName);

    //校验验证码
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/user/checkcaptcha")
    Observable<BasePageBean> checkCode(@Body CodeParam codeParam);

    //重置密码
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/user/resetpwd")
    Observable<BasePageBean> resetPwd(@Body ResetPwdParam resetPwdParam);

    //邮箱重置密码
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/user/updatepasswd")
    Observable<BasePageBean> resetPwd(@Body EmailRestPwdParam resetPwdParam);

    //注册
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/user/registered")
    Observable<BasePageBean> register(@Body RegisterParam registerParam);

    //登录
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/user/login")
    Observable<LoginResultBean> login(@Body LoginParam loginParam);

    //查询用户信息
    @GET("/rest/global/query")
    Observable<UserInfoResultBean> queryUserInfo(@Query("access_token") String token);

    //修改用户信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/rest/global/update")
    Observable<BasePageBean> modifyUserInfo(@Body ModifyUserInfoParam modifyUserInfoParam);

    //修改个人信息
    @Multipart
    @POST("/user/update")
    Observable<LoginResultBean> updatePersonalInfo(@Part List<MultipartBody.Part> partList);

    //删除用户
    @POST("/user/logout")
    Observable<BasePageBean> deleteAccount(@Body DeleteAccountParam deleteAccountParam);

    /**
     * The packageName, ssid and mac arguments are sent as query parameters; a null argument leaves
     * that parameter out of the URL.
     */
    @GET("/rest/camera/authorize2")
    Call<LicenseBean> getLicenseSync(@Query("packageName") String packageName,@Query("ssid") String ssid, @Query("mac") String mac);

    // 上传扩展服务
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/okcar/warranty/v2")
    Observable<ExtendBean> submit(@Body ExtendParam extendParam);


    /**
     * 绑定设备的信息
     * @param bindDeviceInfoParam  BindDeviceInfoParam
     * @return BasePageBean
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/user/bindDeviceInfo")
    Call<BasePageBean> bindDeviceInfo(@Body BindDeviceInfoParam bindDeviceInfoParam);

}
