/*
 * Gives screens account operations against a remote HTTP service: each method builds an ApiService
 * through the shared HttpHelper and returns the request as an RxJava Observable for the caller to
 * subscribe to. Most calls pass an explicit base address, while queryUserInfo and modifyUserInfo
 * use HttpHelper's default one. Methods that need credentials read the access token from
 * UserRepository when invoked, so they use whatever token is stored at that moment.
 */
package com.garsavex.okcam.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garsavex.libcommon.net.http.HttpHelper;
import com.garsavex.okcam.App;
import com.garsavex.okcam.base.BaseVM;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.ExtendBean;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.bean.UserInfoResultBean;
import com.garsavex.okcam.data.bean.param.CodeParam;
import com.garsavex.okcam.data.bean.param.DeleteAccountParam;
import com.garsavex.okcam.data.bean.param.EmailRestPwdParam;
import com.garsavex.okcam.data.bean.param.ExtendParam;
import com.garsavex.okcam.data.bean.param.LoginParam;
import com.garsavex.okcam.data.bean.param.ModifyUserInfoParam;
import com.garsavex.okcam.data.bean.param.RegisterParam;
import com.garsavex.okcam.data.bean.param.ResetPwdParam;
import com.garsavex.okcam.net.ApiService;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserVM extends BaseVM<UserRepository> {

    public UserVM(@NonNull Application application) {
        super(application);
    }

    public Observable<ExtendBean> submit(ExtendParam param) {
        // A new ApiService is created on every call, and the same base address is repeated in each
        // method, so changing the server means editing all of them.
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.submit(param);
    }

    public Observable<BasePageBean> register(RegisterParam param) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.register(param);
    }

    public Observable<BasePageBean> getVerificationCode(String account) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        // The second argument is a fixed string sent with every code request, whatever the running
        // app's package is.
        return apiService.getCode(account, "com.ok.aokcar");
    }

    public Observable<BasePageBean> checkCode(CodeParam param) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.checkCode(param);
    }

    public Observable<LoginResultBean> login(LoginParam param) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.login(param);
    }

    public Observable<BasePageBean> resetPwd(ResetPwdParam param) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.resetPwd(param);
    }

    /**
     * Overload picked at compile time by parameter type: this one takes an EmailRestPwdParam, the
     * other a ResetPwdParam, and each forwards to the matching resetPwd on ApiService.
     */
    public Observable<BasePageBean> resetPwd(EmailRestPwdParam param) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.resetPwd(param);
    }

    public Observable<UserInfoResultBean> queryUserInfo(String token) {
        // No base address here, so the request goes to whatever default HttpHelper is configured
        // with.
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class);
        return apiService.queryUserInfo(token);
    }

    public Observable<BasePageBean> modifyUserInfo(ModifyUserInfoParam param) {
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class);
        return apiService.modifyUserInfo(param);
    }

    public Observable<LoginResultBean> updatePersonalInfo(String image, String nickName, String sex, String signature) {

        // Builds a multipart form by hand and passes its parts, not the whole body, so ApiService
        // receives a list of parts.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        requestBody.addFormDataPart("nickname", nickName);
        requestBody.addFormDataPart("access_token", UserRepository.getToken());
        // sex is optional and omitted entirely when null, whereas nickname and signature are
        // always added.
        if (sex != null) {
            requestBody.addFormDataPart("sex", sex);
        }
        requestBody.addFormDataPart("signature", signature);
        // A null or empty image path still sends an image field, as an empty string; otherwise the
        // file at that path is attached under the filename image.jpg.
        if (TextUtils.isEmpty(image)) {
            requestBody.addFormDataPart("image", "");
        } else {
            File file = new File(image);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file);
            requestBody.addFormDataPart("image", "image.jpg", imageBody);
        }

        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.updatePersonalInfo(requestBody.build().parts());
    }

    public Observable<BasePageBean> deleteAccount() {
        DeleteAccountParam param = new DeleteAccountParam();
        // Package name comes from the running App instance, unlike getVerificationCode, which
        // sends a fixed string.
        param.packageName = App.getInstance().getPackageName();
        param.access_token = UserRepository.getToken();
        ApiService apiService = HttpHelper.getInstance().create(ApiService.class, "https://app.vendor.example:8209");
        return apiService.deleteAccount(param);
    }
}
