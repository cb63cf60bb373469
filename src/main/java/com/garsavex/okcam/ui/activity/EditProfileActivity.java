/*
 * Lets the user replace their portrait by taking a photo or picking one from the gallery. initData
 * shows the stored portrait in a PhotoView, and edit opens a two-item BottomMenu that routes to
 * takePhoto or selectFromPhone. Both pickers use PictureSelector with cropping and pass only the
 * cropped file path to modify. modify uploads that path with the user's existing nickname, sex and
 * signature, and on success stores the returned user and closes. Camera access goes through
 * EasyPermissions, whose callbacks rely on onRequestPermissionsResult forwarding the system
 * result.
 */
package com.garsavex.okcam.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.github.chrisbanes.photoview.PhotoView;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.picture.GlideEngine;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.garsavex.okcam.net.ResultCode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class EditProfileActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int RC_PERMISSION = 1;
    private PhotoView photoView;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected int customGetTitle() {
        return R.string.profile;
    }

    UserVM userVM;
    @Override
    protected void initData(Bundle savedInstanceState) {
        userVM = new ViewModelProvider(this).get(UserVM.class);

        photoView = findViewById(R.id.pv);
        // Reads the portrait from the cached user, so initData needs UserRepository.getUser() to
        // return a user.
        String portrait = UserRepository.getUser().portrait;
        ImageLoaderUtil.getInstance().loadImage(this,portrait,photoView);
    }

    public void edit(View v) {
        // Menu order matters: the callback maps index 0 to the first string (take photo) and index
        // 1 to the second (gallery).
        String[] strings = {
                getString(R.string.take_photo),
                getString(R.string.select_from_phone)
        };
        BottomMenu.show(this, strings, (text, index) -> {
            if(index == 0)
                takePhoto();
            else if(index == 1)
                selectFromPhone();
        });

    }

    private void selectFromPhone() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(1) //单选
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true) //开启裁剪
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // Only the first item is used, and only if it was cropped. An uncropped
                        // result or an empty list does nothing and leaves the portrait unchanged.
                        if(list.size() > 0) {
                            LocalMedia localMedia = list.get(0);
                            if(localMedia.isCut()) { //如果开启了裁剪
                                String cutPath = localMedia.getCutPath();
                                modify(cutPath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void modify(String path) {
        LoginResultBean.Data user = UserRepository.getUser();
        WaitDialog.show(this, R.string.modify_user_info_ing);
        // Nickname, sex and signature are resent from the cached user, so only the portrait
        // changes. The call takes all four values on every update.
        userVM.updatePersonalInfo(path,
                user.nickname,
                user.sex,
                user.signature)
                .compose(RxSchedulers.io_main(1))
                .subscribe(new ErrorHandleSubscriber<LoginResultBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(LoginResultBean basePageBean) {
                        WaitDialog.dismiss();
                        switch (basePageBean.ret ) {
                            case 0:
                                // The returned data replaces the cached user, so later
                                // UserRepository.getUser() reads see the server's copy.
                                UserRepository.setUser(basePageBean.data);
                                ToastUtil.showShortToast(EditProfileActivity.this, R.string.modify_success);
                                // Only the success branch closes the screen. On other codes the
                                // user stays on this screen.
                                finish();
                                break;
                            case ResultCode.NOT_LOGIN:
                                ToastUtil.showShortToast(EditProfileActivity.this,R.string.login_expiry);
                                LoginManger.logOut(EditProfileActivity.this);
                                Router.start(EditProfileActivity.this, LoginActivity.class);
                                break;
                            default:
                                ToastUtil.showShortToast(EditProfileActivity.this,basePageBean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Lets ErrorHandleSubscriber pass the error to ResponseErrorListenerImpl
                        // before the wait dialog is closed.
                        super.onError(t);
                        WaitDialog.dismiss();
                    }
                });
    }

    @AfterPermissionGranted(RC_PERMISSION)
    private void takePhoto() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1) //单选
                    .imageSpanCount(3)// 每行显示个数 int
                    .isEnableCrop(true) //开启裁剪
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> list) {
                            // Same handling as the gallery path: the first cropped result is
                            // uploaded and anything else is ignored.
                            if(list.size() > 0) {
                                LocalMedia localMedia = list.get(0);
                                if(localMedia.isCut()) { //如果开启了裁剪
                                    String cutPath = localMedia.getCutPath();
                                    modify(cutPath);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale), RC_PERMISSION, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only logs the granted list. Opening the camera after a grant is left to
        // @AfterPermissionGranted.
        Timber.e("granted:%s", Arrays.toString(perms.toArray()));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing, so the next edit tap asks again. A permanent denial shows
        // AppSettingsDialog, because the system no longer shows the prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Without this forwarding, EasyPermissions never receives the result, so neither the
        // callbacks above nor the re-run of takePhoto would happen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
