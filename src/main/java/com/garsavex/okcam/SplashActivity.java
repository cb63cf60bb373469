/*
 * The launch screen. It asks for permissions, then makes the storage folders, applies the saved
 * language and prefetches ads before moving on. Which permissions are asked for depends on the API
 * level. init runs once every permission has an answer, granted or not. Next comes the guide, the
 * first time or until its opt-out is saved. After that, a short delay leads to login or the main
 * tabs, chosen by whether a token is stored.
 */
package com.garsavex.okcam;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.ui.activity.LoginActivity;
import com.garsavex.okcam.util.AdvUtil;
import com.garsavex.questionlibrary.PlatformEnum;
import com.garsavex.questionlibrary.utils.LogUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

@SuppressWarnings("deprecation")
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int RC_PERMISSION = 0x01;

    /**
     * Default set for versions before API 33: location plus external storage read and write.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // From API 33 the storage permissions give way to separate image and video read
        // permissions.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        }
        requestPermissions();
    }


    @Override
    public void init() {
        // Folder paths are fixed before moving on, so later screens see the final values.
        initFile();
        gotoMain();
        AppGlobals.changeLanguage();
        initAdvertisement();
    }

    private void initAdvertisement() {
        // Asks for the ads at indices 0, 1 and 2 with no callback, so nothing here waits on the
        // result.
        for (int i = 0; i < 3; i++) {
            AdvUtil.getAdv(i, null);
        }
    }

    private void gotoMain() {
        // A missing key means the guide has not been shown yet, so a fresh install opens it.
        if (SpUtils.getBoolean("has_show_guide", false)) {
            // Holds the splash for 1500 ms before choosing login or the main tabs by whether a
            // token is stored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(UserRepository.getToken())) {
                        Router.start(SplashActivity.this, LoginActivity.class);
                    } else {
                        Router.start(SplashActivity.this, MainTabActivity.class);
                    }
                    finish();
                }
            }, 1500);
        } else {
            gotoGuide();
        }
    }

    /**
     * Finishing here removes the splash from the back stack, so back from the guide does not
     * return to it.
     */
    private void gotoGuide() {
        startActivity(GuideStepActivity.class);
        finish();
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void goBack() {
        //默认不执行任何操作
    }

    private void initFile() {
        // On Android 10 and later the paths point to the app-specific external folders, which
        // getExternalFilesDir creates as needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Constant.FilePath.DOWNLOAD_PATH = getExternalFilesDir("Download").getAbsolutePath();
            Constant.FilePath.VIDEO_PATH = getExternalFilesDir("Video").getAbsolutePath();
            Constant.FilePath.PHOTO_PATH = getExternalFilesDir("Photo").getAbsolutePath();
            Constant.FilePath.MUSIC_PATH = getExternalFilesDir("music").getAbsolutePath();
            Constant.FilePath.TEMP_PATH = getExternalFilesDir("temp").getAbsolutePath();
            Constant.FilePath.LOG_PATH = getExternalFilesDir("log").getAbsolutePath();
            Constant.FilePath.VIDEO_URGENT_PATH = getExternalFilesDir("Urgent").getAbsolutePath();
            Constant.FilePath.VIDEO_TIME_PATH = getExternalFilesDir("Time").getAbsolutePath();
        } else {
            // On older versions every folder under APP_ROOT is created up front, the root first.
            for (String path : new String[]{Constant.FilePath.APP_ROOT,
                    Constant.FilePath.DOWNLOAD_PATH,
                    Constant.FilePath.VIDEO_PATH,
                    Constant.FilePath.PHOTO_PATH,
                    Constant.FilePath.MUSIC_PATH,
                    Constant.FilePath.TEMP_PATH,
                    Constant.FilePath.LOG_PATH,
                    Constant.FilePath.VIDEO_TIME_PATH,
                    Constant.FilePath.VIDEO_URGENT_PATH}) {
                mkdirs(new File(path));
            }
        }
    }

    private void mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Counts the permission answers received so far, so init runs only after the last one.
     */
    int permissionsCount = 0;

    public void requestPermissions() {

        // requestEach emits one Permission per requested name, so when all four have answered the
        // count equals permissions.length and init runs once, whatever was granted.
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        LogUtils.logCommand(PlatformEnum.ALL.name(), "requestPermission", permission.name + "," + permission.granted);

                        if (++permissionsCount == permissions.length) {
                            init();
                        }
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Timber.e("granted:%s", Arrays.toString(perms.toArray()));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial reported through EasyPermissions also moves on to init.
        init();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }
}
