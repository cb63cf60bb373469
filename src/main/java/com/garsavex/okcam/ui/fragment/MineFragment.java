/*
 * Runs the account and settings page: a profile header, a list of rows and a logout button.
 * initData registers a lifecycle observer that redraws the header from UserRepository on each
 * ON_RESUME. onResume shows or hides the extended warranty row from the stored camera_factory, and
 * onClick routes every row to its screen or web page. The offline map row asks for runtime
 * permissions and counts grants in the permissionCount field, opening the map only when the count
 * reaches the number requested. Logging out re-runs initData so the header is redrawn on the next
 * resume.
 */
package com.garsavex.okcam.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.ProductEnum;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.databinding.FragmentMineBinding;
import com.garsavex.okcam.ui.activity.AboutActivity;
import com.garsavex.okcam.ui.activity.EditProfileActivity;
import com.garsavex.okcam.ui.activity.ExtraWarrantyActivity;
import com.garsavex.okcam.ui.activity.FQAActivity;
import com.garsavex.okcam.ui.activity.LanguageActivity;
import com.garsavex.okcam.ui.activity.LoginActivity;
import com.garsavex.okcam.ui.activity.OnlineMap2Activity;
import com.garsavex.okcam.ui.activity.UserInfoActivity;
import com.garsavex.okcam.ui.activity.WebViewActivity;
import com.garsavex.questionlibrary.activity.ReportTypeActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener, LifecycleOwner {

    /**
     * This class's own context: set by the one-argument constructor, or on the first click from
     * getContext() when the no-argument constructor was used.
     */
    private Context mContext;

    /**
     * Held so the next initData call can find and remove it; without that, each logout would add
     * another observer.
     */
    private LifecycleEventObserver mProfileObserver;

    public MineFragment() {
    }

    @SuppressLint("ValidFragment")
    public MineFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle arguments) {
        // Refreshes the profile header on every ON_RESUME. Each call replaces the observer
        // registered before, and the logout click calls this method again.
        if (mProfileObserver != null) {
            getLifecycle().removeObserver(mProfileObserver);
        }
        mProfileObserver = (source, event) -> {
            if (Lifecycle.Event.ON_RESUME.equals(event)) {
                // The logged-out state hides the logout button and clears the nickname, so a
                // header left from an earlier user does not stay on screen.
                if (UserRepository.getUser() == null) {
                    mBinding.btnLoginOut.setVisibility(View.GONE);
                    mBinding.ivProfile.setImageResource(R.drawable.default_header_img);
                    mBinding.tvEmail.setText(R.string.not_login);
                    mBinding.tvUserNickname.setText("");
                } else {
                    String email = UserRepository.getUser().email;
                    String user_nickname = UserRepository.getUser().nickname;
                    // An empty email clears the field.
                    if (!TextUtils.isEmpty(email)) {
                        mBinding.tvEmail.setText(email);
                    } else {
                        mBinding.tvEmail.setText("");
                    }
                    // The locally stored KEY_USE_NAME wins over the account nickname. Example: a
                    // stored empty name and a non-empty nickname shows the nickname; if both are
                    // empty, the nickname text keeps whatever it showed before.
                    String storedName = SpUtils.getString("KEY_USE_NAME", "");
                    if (!TextUtils.isEmpty(storedName)) {
                        mBinding.tvUserNickname.setText(storedName);
                    } else {
                        if (!TextUtils.isEmpty(user_nickname)) {
                            mBinding.tvUserNickname.setText(user_nickname);
                        }
                    }

                    // Loads the portrait as a round image, with default_header_img passed as the
                    // fallback resource.
                    ImageLoaderUtil.getInstance().loadRoundImage(getContext(), UserRepository.getUser().portrait
                            , R.drawable.default_header_img
                            , mBinding.ivProfile);
                    mBinding.btnLoginOut.setVisibility(View.VISIBLE);
                }
            }
        };
        getLifecycle().addObserver(mProfileObserver);
    }

    @Override
    protected void initEvent() {
        // Twelve views share this fragment as listener; rl_head and iv_profile reach the same case
        // in onClick.
        mBinding.llFQA.setOnClickListener(this);
        mBinding.llInstallGuide.setOnClickListener(this);
        mBinding.llExtendedWarranty.setOnClickListener(this);
        mBinding.rlHead.setOnClickListener(this);
        mBinding.ivProfile.setOnClickListener(this);
        mBinding.llFeedback.setOnClickListener(this);
        mBinding.llUserAgreement.setOnClickListener(this);
        mBinding.llAbout.setOnClickListener(this);
        mBinding.btnLoginOut.setOnClickListener(this);
        mBinding.llLanguage.setOnClickListener(this);
        mBinding.llPrivacyPolicy.setOnClickListener(this);
        mBinding.llOutlinMap.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as the find page's extended warranty row: hidden for an empty factory or
        // OK12602 to OK12607, shown otherwise, for example for OK12601. The divider line follows
        // the row.
        String camera_factory = SpUtils.getString("camera_factory", "");
        if (TextUtils.isEmpty(camera_factory) ||
                ProductEnum.OK12602.name().equals(camera_factory) ||
                ProductEnum.OK12605.name().equals(camera_factory) ||
                ProductEnum.OK12603.name().equals(camera_factory) ||
                ProductEnum.OK12604.name().equals(camera_factory) ||
                ProductEnum.OK12606.name().equals(camera_factory) ||
                ProductEnum.OK12607.name().equals(camera_factory)) {
            mBinding.llExtendedWarranty.setVisibility(View.GONE);
            mBinding.lineExtendedWarranty.setVisibility(View.GONE);
        } else {
            mBinding.llExtendedWarranty.setVisibility(View.VISIBLE);
            mBinding.lineExtendedWarranty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Fills the context lazily for instances made through the no-argument constructor, since
        // several branches pass it to Router or WebViewActivity.
        if (mContext == null) {
            mContext = getContext();
        }
        switch (v.getId()) {
            case R.id.ll_privacy_policy:
                Locale policyLocale = getCurrentLocale();
                String v_url;
                // Locale.equals needs an exact match, so only zh_CN and zh_TW with no other parts
                // pick the localized pages; any other locale, including plain zh, gets the default
                // page.
                if (Locale.SIMPLIFIED_CHINESE.equals(policyLocale)) {
                    v_url = "http://app.provider.example/protocol/app/privacy_policy-zh-CN.html";
                } else if (Locale.TAIWAN.equals(policyLocale)) {
                    v_url = "http://app.provider.example/protocol/app/privacy_policy-zh-TW.html";
                } else {
                    v_url = "http://app.provider.example/protocol/app/privacy_policy.html";
                }
                WebViewActivity.start(mContext, 0, v_url, getString(R.string.privacy_policy));
                break;
            case R.id.ll_install_guide:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.install_guide));
                String camera_factory = SpUtils.getString("camera_factory", "");
                // Same choice as the find page: only an exact OK126 gets the first guide address.
                if (ProductEnum.OK126.name().equals(camera_factory)) {
                    intent.putExtra("url", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos");
                } else {
                    intent.putExtra("url", "http://guide.vendor.example/1/");
                }
                startActivity(intent);
                break;
            case R.id.ll_user_agreement:
                Locale agreementLocale = getCurrentLocale();
                String v_url1;
                // Picks the agreement page by the same locale rule as the privacy policy.
                if (Locale.SIMPLIFIED_CHINESE.equals(agreementLocale)) {
                    v_url1 = "http://app.provider.example/protocol/app/useragreement-zh-CN.html";
                } else if (Locale.TAIWAN.equals(agreementLocale)) {
                    v_url1 = "http://app.provider.example/protocol/app/useragreement-zh-TW.html";
                } else {
                    v_url1 = "http://app.provider.example/protocol/app/useragreement.html";
                }
                WebViewActivity.start(mContext, 0, v_url1, getString(R.string.user_agreement));
                break;
            case R.id.ll_outlin_map:
                // The offline map is opened only once every requested permission has been granted
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };

                // On API 33 and up, the storage permission is replaced by the two media
                // permissions, so five are requested instead of four.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                }
                // RxPermissions is built from the host activity, so this branch needs the fragment
                // to be attached.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                // Reset before each request so grants from an earlier click do not count toward
                // this one.
                permissionCount = 0;
                WifiUtil.setDefaultNetwork(false);
                final String[] finalPermissions = permissions;
                // requestEach emits one result per requested name, so the count reaches the array
                // length only if all are granted. Example: on API 33 with one denial, the count
                // stops at 4 of 5 and the map is not opened.
                rxPermission.requestEach(permissions).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            // A denial only shows a toast and leaves the count unchanged.
                            showToast("please open permission " + permission.name);
                        } else {
                            ++permissionCount;
                            if (permissionCount >= finalPermissions.length) {
                                WifiUtil.setDefaultNetwork(false);
                                startActivity(new Intent(getContext(), OnlineMap2Activity.class));
                            }
                        }
                    }
                });
                break;
            case R.id.ll_FQA:
                Router.start(mContext, FQAActivity.class);
                break;
            case R.id.ll_language:
                Router.start(mContext, LanguageActivity.class);
                break;
            case R.id.ll_Extended_warranty:
                String camera_factory123 = SpUtils.getString("camera_factory", "");
                // OK12601 opens the warranty web page; every other factory opens
                // ExtraWarrantyActivity, as on the find page.
                if (ProductEnum.OK12601.name().equals(camera_factory123)) {
                    Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                    intent1.putExtra("title", getString(R.string.Extended_warranty));
                    intent1.putExtra("url", "https://shop.brand.example/gift-extend.html");
                    startActivity(intent1);
                } else {
                    Router.start(mContext, ExtraWarrantyActivity.class);
                }

                break;
            case R.id.ll_about:
                Router.start(mContext, AboutActivity.class);
                break;
            case R.id.btn_login_out:
                LoginManger.logOut(getContext());
                Router.start(mContext, LoginActivity.class);
                // Re-registers the header observer so the logged-out header is drawn when this
                // fragment resumes again, for example after returning from LoginActivity.
                initData(null);
                break;
            case R.id.rl_head:
            case R.id.iv_profile:
                // A logged-in user opens the profile screen (the portrait: its own screen); anyone
                // else is sent to login.
                if (UserRepository.getUser() != null) {
                    Router.start(mContext, v.getId() == R.id.iv_profile ? EditProfileActivity.class : UserInfoActivity.class);
                } else {
                    Router.start(mContext, LoginActivity.class);
                }
                break;
            case R.id.ll_feedback:
                WifiUtil.setDefaultNetwork(false);
                Intent intent3 = new Intent(mContext, ReportTypeActivity.class);
                // Passes the stored camera_version_current value under the extra key "8567", with
                // an empty string when nothing is stored.
                intent3.putExtra("8567", SpUtils.getString("camera_version_current", ""));
                startActivity(intent3);
                break;
        }
    }

    /**
     * Written both by onClick and by the permission subscriber; it holds the number of grants in
     * the current request.
     */
    int permissionCount = 0;

}
