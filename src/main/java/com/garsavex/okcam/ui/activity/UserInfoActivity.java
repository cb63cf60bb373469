/*
 * Account information screen that changes the avatar, opens the name, password and person-info
 * editors, and deletes the account. For the avatar, editProfile shows a two-item BottomMenu.
 * takePhoto or selectFromPhone then opens PictureSelector with cropping, and a cropped path is
 * passed to modify. modify resends the stored nickname, sex and signature with the new head path.
 * Deletion goes through showDeleteAccountDialog, which asks for confirmation before deleteAccount
 * calls the view model. Both network calls run through RxSchedulers.io_main.
 */
package com.garsavex.okcam.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.sunplus.tool.VoiceManager;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.databinding.ActivityUserInfoBinding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.picture.GlideEngine;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.garsavex.okcam.net.ResultCode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {
    private static final int RC_EDIT_PROFILE = 1;
    private static final int RC_PERMISSION = 2;

    /**
     * 账号信息
     */
    UserVM userVM;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Used by modify and deleteAccount, so those must not run before initData.
        userVM = new ViewModelProvider(this).get(UserVM.class);
    }

    @Override
    protected int customGetTitle() {
        return R.string.account_information;
    }

    /**
     * 修改头像
     *
     * @param view
     */
    public void editProfile(View view) {
        // Index 0 opens the camera and index 1 opens the gallery; any other index does nothing.
        BottomMenu.show(this, new String[]{getString(R.string.take_photo),
                getString(R.string.select_from_phone)}, (dialog, index) -> {
            if (index == 0) {
                takePhoto();
            } else if (index == 1) {
                selectFromPhone();
            }
        });
    }

    /**
     * 修改昵称
     *
     * @param view
     */
    public void editUserName(View view) {
        Router.start(this, ModifyUserNameActivity.class);
    }

    /**
     * 修改密码
     *
     * @param view
     */
    public void editUserPwd(View view) {
        Router.start(this, ModifyPasswordActivity.class);

    }

    /**
     * Vehicle and recorder details
     */
    public void editPersonInfo(View view) {
        Router.start(this, EditPersonInfoActivity.class);
    }

    /**
     * 拍照 申请权限
     */
    @AfterPermissionGranted(RC_PERMISSION)
    private void takePhoto() {
        // With CAMERA already granted the camera opens at once. Otherwise the permission is
        // requested with a rationale, and on grant the annotation re-enters this method, which
        // then takes this branch.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Single selection mode with cropping enabled; only a cropped result is forwarded to
            // modify.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1)
                    .imageSpanCount(3) // 自选图片每行个数
                    .isEnableCrop(true)// 是否裁剪
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // An empty result or an uncropped item is ignored. Only the first
                            // item's crop path is used.
                            if (result.size() > 0) {
                                LocalMedia localMedia = result.get(0);
                                if (localMedia.isCut()) {// 是否裁剪
                                    String cutPath = localMedia.getCutPath();// 获取裁剪路径
                                    modify(cutPath);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale), RC_PERMISSION,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * 从手机相册选取图片
     */
    private void selectFromPhone() {

        // Gallery picker with the in-grid camera turned off. This path needs no camera permission,
        // so no check is made here.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)// 是否裁剪
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            if (localMedia.isCut()) {// 是否裁剪
                                String cutPath = localMedia.getCutPath();// 获取裁剪路径
                                modify(cutPath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * Reads the stored user so that the unchanged fields are resent with the new head path.
     * loginInfo is dereferenced directly, so a user must already be stored.
     */
    private void modify(String headPath) {
        LoginResultBean.Data loginInfo = UserRepository.getUser();
        String nickname = loginInfo.nickname;
        String sex = loginInfo.sex;
        //签名
        String signature = loginInfo.signature;
        //修改
        WaitDialog.show(this,R.string.modify_user_info_ing);
        // The WaitDialog shown above is dismissed on every path through onNext and onError.
        userVM.updatePersonalInfo(headPath, nickname, sex, signature)
                .compose(RxSchedulers.io_main(1))
                .subscribe(new ErrorHandleSubscriber<LoginResultBean>(this, new ResponseErrorListenerImpl()) {

                    @Override
                    public void onNext(LoginResultBean resultBean) {
                        WaitDialog.dismiss();
                        // ret 0 stores the returned data as the user, toasts success and finishes.
                        // NOT_LOGIN logs out and opens login without finishing this screen. Any
                        // other code shows the server's message.
                        switch (resultBean.ret) {
                            case 0:
                                UserRepository.setUser(resultBean.data);
                                ToastUtil.showShortToast(UserInfoActivity.this, R.string.modify_success);
                                finish();
                                break;
                            case ResultCode.NOT_LOGIN:
                                ToastUtil.showShortToast(UserInfoActivity.this, R.string.login_expiry);
                                LoginManger.logOut(UserInfoActivity.this);
                                Router.start(UserInfoActivity.this, LoginActivity.class);
                                break;
                            default:
                                ToastUtil.showShortToast(UserInfoActivity.this, resultBean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber reports the error through its listener, and then the
                        // wait dialog is closed.
                        super.onError(e);
                        WaitDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to super. Picture results arrive through the OnResultCallbackListener
        // callbacks, not here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    /**
     * Shows the confirmation step only; the no-argument overload sends the request.
     */
    public void deleteAccount(View view) {
        showDeleteAccountDialog();
    }

    private void showDeleteAccountDialog() {
        // The positive button dismisses the dialog and then deletes the account; the negative
        // button only dismisses it.
        showAlertDialog(getString(R.string.delete_account_tip),
                (dialog, which) -> {
                    dialog.dismiss();
                    deleteAccount();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    /**
     * Progress stays visible until a response or an error arrives. On ret 0 it logs out, opens
     * login, clears VoiceManager.isLogin and finishes. The server message is toasted for every
     * non-null reply, success included.
     */
    private void deleteAccount() {
        showpDialog(R.string.please_wait);
        userVM.deleteAccount()
                .compose(RxSchedulers.io_main(1))
                .subscribe(new Consumer<BasePageBean>() {
                    @Override
                    public void accept(BasePageBean bean) throws Exception {
                        hidepDialog();
                        // A null reply hides the progress dialog and shows nothing else.
                        if (null != bean) {
                            if (bean.ret == 0) {
                                LoginManger.logOut(mContext);
                                startActivity(LoginActivity.class);
                                VoiceManager.isLogin = false;
                                finish();
                            }
                            showToast(bean.message);
                        }
                    }
                }, e -> {
                    // The plain Consumer has no built-in error handling, so the progress dialog is
                    // hidden and the error is passed to ResponseErrorListenerImpl by hand.
                    hidepDialog();
                    new ResponseErrorListenerImpl().handleResponseError(mContext, e);
                });
    }
}
