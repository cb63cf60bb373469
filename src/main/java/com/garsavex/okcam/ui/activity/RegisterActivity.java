/*
 * Runs a stepped email flow on one screen that either registers an account or sets a new password,
 * chosen by the PAGE_TYPE extra given to start. mCurStep moves from ENTER_EMAIL to ENTER_CODE when
 * the server accepts a code request. It then moves to ENTER_USER_INFO or UPDATE_PWD when checkCode
 * gets ret 0, and updatePage shows the matching layout section. curEmail and curVerificationCode
 * are filled along the way and sent with the final register or reset request, so the steps must
 * run in this order. A single Handler drives the resend countdown and the code-input poll, and
 * onDestroy clears both.
 */
package com.garsavex.okcam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.common.RegisterStep;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.param.CodeParam;
import com.garsavex.okcam.data.bean.param.RegisterParam;
import com.garsavex.okcam.data.bean.param.ResetPwdParam;
import com.garsavex.okcam.databinding.ActivityRegisterBinding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.util.LanguageUtil;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.garsavex.okcam.net.ResultCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> implements View.OnClickListener {
    /**
     * Intent extra key read in initData; its value picks between PAGE_TYPE_REGISTER and
     * PAGE_TYPE_RESETPWD.
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";
    // 注册界面
    public static final int PAGE_TYPE_REGISTER = 1;
    // 重置密码界面
    public static final int PAGE_TYPE_RESETPWD = 2;
    /**
     * Set once in initData from the intent, defaulting to PAGE_TYPE_REGISTER when the extra is
     * absent. It decides the step that follows a correct code and the title on the first step.
     */
    private int curPageType;
    private UserVM userVM;
    /**
     * Resend cooldown in seconds. countDownTimer ticks once per 1000 ms, so the resend link stays
     * disabled for about 300 seconds.
     */
    private static final int COUNT_DOWN_TIME = 300;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. The countdown and the code-input poll share it, which lets onDestroy cancel
     * both with one call.
     */
    private Handler handler = new Handler();
    /**
     * Set only after the server accepts a code request, from the trimmed email text. checkCode,
     * register and modify all send this value rather than re-reading the email field.
     */
    private String curEmail;
    /**
     * Set only when checkCode gets ret 0, and sent again with the final register or reset request.
     */
    private String curVerificationCode;

    /**
     * Current step of the flow. Only updatePage reads it, so every change here is followed by an
     * updatePage call.
     */
    private RegisterStep mCurStep = RegisterStep.ENTER_EMAIL;

    /**
     * Seconds left in the countdown; countDown resets it to COUNT_DOWN_TIME before the first tick.
     */
    private int curTime = COUNT_DOWN_TIME;
    /**
     * Each run takes one second off and reposts itself while time remains. The first run comes
     * straight from countDown, so the label shows 299 at once. After 299 more reposts curTime
     * reaches 0 and the link is restored.
     */
    private Runnable countDownTimer = new Runnable() {
        @Override
        public void run() {
            curTime--;
            if (curTime > 0) {
                mBinding.tvResendCode.setText(getString(R.string.resend_code) + " ( " + curTime + " )");
                handler.postDelayed(countDownTimer, 1000);
            } else {
                // At zero the label loses its counter, is underlined, gets the main color back and
                // is re-enabled so the user can ask for another code. No repost happens here, so
                // the timer stops.
                mBinding.tvResendCode.setText(getString(R.string.resend_code));
                mBinding.tvResendCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mBinding.tvResendCode.setTextColor(getResources().getColor(R.color.mainColor));
                mBinding.tvResendCode.setEnabled(true);
            }
        }
    };
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    /**
     * Launches this screen. type should be PAGE_TYPE_REGISTER or PAGE_TYPE_RESETPWD: for any other
     * value updatePage sets no title on the first step, and checkCode leaves the step unchanged
     * after a correct code.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(PAGE_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        curPageType = getIntent().getIntExtra(PAGE_TYPE, PAGE_TYPE_REGISTER);
        // Scoped to this activity, so the same UserVM instance serves every request made from this
        // screen.
        userVM = new ViewModelProvider(this).get(UserVM.class);
        // The header's right text is the way back to password login; its click handler in
        // initEvent calls goBack. The toolbar title is hidden because tvPageTitle carries the step
        // title instead.
        mBinding.ilHead.tvRight.setText(getString(R.string.pwd_login));
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
        mBinding.ilHead.toolbarTitle.setVisibility(View.GONE);
        // Renders the ENTER_EMAIL step, the initial value of mCurStep.
        updatePage();
    }

    @Override
    protected void initEvent() {
        // Multiplies the backgrounds of the two registration show-password checkboxes by black,
        // tinting them dark. The two reset-password checkboxes get no tint here.
        mBinding.cbShowPassword1.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY));
        mBinding.cbShowPassword2.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY));
        // Underlines the agreement link text, the same way the resend label is underlined when its
        // countdown ends.
        mBinding.tvUseragreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.ilHead.tvRight.setOnClickListener(v -> {
            goBack();
        });
        // These six views share onClick, which dispatches on the view id.
        mBinding.tvResendCode.setOnClickListener(this);
        mBinding.btnGetCode.setOnClickListener(this);
        mBinding.btnConfirmCode.setOnClickListener(this);
        mBinding.btnRegister.setOnClickListener(this);
        mBinding.btnUpdatePwd.setOnClickListener(this);
        mBinding.tvUseragreement.setOnClickListener(this);

        // Each show-password checkbox toggles its own field between plain text and masked
        // password. Four boxes pair with four fields: two for registration and two for the reset
        // step.
        mBinding.cbShowPassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etUserPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etUserPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        mBinding.cbShowPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etUserPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etUserPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        mBinding.cbShowUpdatePassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etUpdatePwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etUpdatePwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        mBinding.cbShowUpdatePassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etUpdatePwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etUpdatePwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Only the email field controls whether the get-code button is enabled. Any non-empty text
        // enables it; the real format check happens on click.
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.btnGetCode.setEnabled(true);
                    mBinding.btnGetCode.setBackground(getDrawable(R.drawable.bg_btn_login));
                } else {
                    mBinding.btnGetCode.setEnabled(false);
                    mBinding.btnGetCode.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                }
            }
        });
        // This watcher and the next only swap the button background when the confirm field
        // changes. They never disable the buttons, so empty or mismatched input is caught by
        // checkPwd on click instead.
        mBinding.etUpdatePwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.btnUpdatePwd.setBackground(getDrawable(R.drawable.bg_btn_login));
                } else {
                    mBinding.btnUpdatePwd.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                }
            }
        });
        mBinding.etUserPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.btnRegister.setBackground(getDrawable(R.drawable.bg_btn_login));
                } else {
                    mBinding.btnRegister.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                }
            }
        });
        // Polls the code input on the main thread until all 4 digits are entered; onDestroy drops
        // the poll with the countdown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding.veCode.getInputCount() == 4) {
                    mBinding.btnConfirmCode.setBackground(getDrawable(R.drawable.bg_btn_login));
                    // The poll stops here for good. If digits are later deleted, the confirm
                    // button keeps its active background, and checkCode only rejects an empty code.
                } else {
                    mBinding.btnConfirmCode.setBackground(getDrawable(R.drawable.bg_btn_no_login));
                    handler.postDelayed(this, 200);
                }
            }
        }, 100);

        // setOnContextClickListener exists from API 23. The listener only logs the code view's
        // text size and returns false, so the event is not consumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.veCode.setOnContextClickListener(new View.OnContextClickListener() {
                @Override
                public boolean onContextClick(View v) {
                    Log.e("tag", mBinding.veCode.getTextSize() + "  y");
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resend_code:
            case R.id.btn_get_code:
                // 获取验证码
                if (Strings.isEmail(mBinding.etEmail.getText().toString())) {
                    getVerificationCode();
                } else {
                   ToastUtil.showShortToast(this,getString(R.string.emailerror));
                }
                break;
            case R.id.btn_confirm_code:
                // 确定验证码
                checkCode();
                break;
            case R.id.btn_register:
                // 注册
                checkRegisterData();

                break;
            case R.id.btn_update_pwd:
                // 更新密码
                checkRestPwdData();

                break;
            case R.id.tv_useragreement:
                // getCurrentLocale picks the agreement page language. Locale.equals compares
                // language, country, variant and script, so only exact zh_CN and zh_TW match the
                // two Chinese pages. Every other locale, including other Chinese ones, opens the
                // default page.
                Locale locale = getCurrentLocale();
                String webUrl;
                if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
                    webUrl = "http://app.vendor.example/protocol/okcar/useragreement-zh-CN.html";
                } else if (Locale.TAIWAN.equals(locale)) {
                    webUrl = "http://app.vendor.example/protocol/okcar/useragreement-zh-TW.html";
                } else {
                    webUrl = "http://app.vendor.example/protocol/okcar/useragreement.html";
                }
                // The agreement opens in WebViewActivity under the localized user_agreement title.
                WebViewActivity.start(mContext, 0, webUrl, getString(R.string.user_agreement));

                break;
        }
    }

    /**
     * Shows exactly one of the four step sections and sets the page title. Every case sets all
     * four visibilities, so a step change never leaves an earlier section visible. Only
     * ENTER_EMAIL touches the header, keeping the password-login text visible for both page types.
     */
    private void updatePage() {
        switch (mCurStep) {
            case ENTER_EMAIL:
                mBinding.llVerificationCode.setVisibility(View.VISIBLE);
                mBinding.llInputCode.setVisibility(View.GONE);
                mBinding.llUserInfo.setVisibility(View.GONE);
                mBinding.llUpdatePwd.setVisibility(View.GONE);
                if (curPageType == PAGE_TYPE_REGISTER) {
                    mBinding.tvPageTitle.setText(getString(R.string.register_new_account));
                    mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
                } else if (curPageType == PAGE_TYPE_RESETPWD) {
                    mBinding.tvPageTitle.setText(getString(R.string.reset_password));
                    mBinding.ilHead.tvRight.setText(R.string.pwd_login);
                    mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
                }
                break;
            // The code step has the same title for both page types. getVerificationCode has
            // already filled tvSendCodeTip with the email before this runs.
            case ENTER_CODE:
                mBinding.llVerificationCode.setVisibility(View.GONE);
                mBinding.llInputCode.setVisibility(View.VISIBLE);
                mBinding.llUserInfo.setVisibility(View.GONE);
                mBinding.llUpdatePwd.setVisibility(View.GONE);
                mBinding.tvPageTitle.setText(getString(R.string.tab_enter_code));
                break;
            case ENTER_USER_INFO:
                mBinding.llVerificationCode.setVisibility(View.GONE);
                mBinding.llInputCode.setVisibility(View.GONE);
                mBinding.llUserInfo.setVisibility(View.VISIBLE);
                mBinding.llUpdatePwd.setVisibility(View.GONE);
                mBinding.tvPageTitle.setText(getString(R.string.register_new_account));
                break;
            case UPDATE_PWD:
                mBinding.llUpdatePwd.setVisibility(View.VISIBLE);
                mBinding.llVerificationCode.setVisibility(View.GONE);
                mBinding.llInputCode.setVisibility(View.GONE);
                mBinding.llUserInfo.setVisibility(View.GONE);
                mBinding.tvPageTitle.setText(getString(R.string.set_new_password));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the entered code with curEmail for checking on the server. On ret 0 the code is kept
     * and the step advances according to the page type. The expiry and wrong-captcha codes get
     * their own toasts; any other ret shows the server message and stays on this step.
     */
    private void checkCode() {
        String code = mBinding.veCode.getContent();
        // Only an empty code is rejected here; a partly filled code is still sent to the server.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, R.string.please_input_verification_code);
            return;
        }
        // The wait dialog is dismissed in both onNext and onError, so every outcome closes it.
        WaitDialog.show(RegisterActivity.this, R.string.please_wait);
        CodeParam codeParam = new CodeParam();
        codeParam.code = code;
        codeParam.email = curEmail;
        // Network work runs on the io scheduler and results arrive on the main thread, which the
        // view updates in onNext need.
        userVM.checkCode(codeParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(BasePageBean basePageBean) {
                        WaitDialog.dismiss();
                        if (basePageBean.ret == 0) {
                            curVerificationCode = code;
                            // 验证码正确
                            if (curPageType == PAGE_TYPE_REGISTER) {
                                mCurStep = RegisterStep.ENTER_USER_INFO;
                            } else if (curPageType == PAGE_TYPE_RESETPWD) {
                                mCurStep = RegisterStep.UPDATE_PWD;
                            }
                            updatePage();
                        } else if (basePageBean.ret == ResultCode.USER_CODE_HAS_EXPIRY) {
                            ToastUtil.showShortToast(RegisterActivity.this, R.string.verification_code_expiry);
                        } else if (basePageBean.ret == ResultCode.ERROR_CAPTCHA_WRONG) {
                            ToastUtil.showShortToast(RegisterActivity.this, R.string.verification_code_error);
                        } else {
                            ToastUtil.showShortToast(RegisterActivity.this, basePageBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the dialog closes.
                        super.onError(e);
                        WaitDialog.dismiss();
                    }
                });
    }
    /**
     * Reads both new-password fields, trimmed, and submits the first only when checkPwd passes.
     * The trimmed value is what the server receives.
     */
    private void checkRestPwdData() {
        String pwd1 = mBinding.etUpdatePwd1.getText().toString().trim();
        String pwd2 = mBinding.etUpdatePwd2.getText().toString().trim();
        if (checkPwd(pwd1, pwd2)) {
            modify(curEmail, pwd1, curVerificationCode);
        }
    }

    /**
     * Resets the password for email using the code that checkCode already accepted. Threading here
     * comes from RxSchedulers.io_main(1) rather than explicit schedulers. ret 0 toasts success and
     * calls goBack. The listed ResultCode values map to fixed messages and anything else shows the
     * server message, leaving the user on UPDATE_PWD to retry.
     */
    private void modify(String email, String pwd, String code) {
        ResetPwdParam param = new ResetPwdParam();
        param.email = email;
        param.code = code;
        param.password = pwd;
        // The same fixed packageName value is sent by register.
        param.packageName = "com.ok.aokcar";
        WaitDialog.show(RegisterActivity.this, R.string.please_wait);
        userVM.resetPwd(param).compose(RxSchedulers.io_main(1)).subscribe(new ErrorHandleSubscriber<BasePageBean>(this, new ResponseErrorListenerImpl()) {
            @Override
            public void onNext(BasePageBean basePageBean) {
                WaitDialog.dismiss();
                switch (basePageBean.ret) {
                    case 0:
                        ToastUtil.showShortToast(RegisterActivity.this, R.string.modify_success);
                        goBack();
                        break;
                    case ResultCode.USER_EXIST:
                        ToastUtil.showShortToast(RegisterActivity.this, R.string.has_register);
                        break;
                    case ResultCode.ERROR_EMAIL_EXISTS:
                        ToastUtil.showShortToast(RegisterActivity.this, R.string.email_exists);
                        break;
                    case ResultCode.USER_CODE_HAS_EXPIRY:
                        ToastUtil.showShortToast(RegisterActivity.this, R.string.verification_code_expiry);
                        break;
                    case ResultCode.ERROR_CAPTCHA_WRONG:
                        ToastUtil.showShortToast(RegisterActivity.this, R.string.verification_code_error);
                        break;
                    default:
                        ToastUtil.showShortToast(RegisterActivity.this, basePageBean.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Returns true only when both passwords are non-empty and equal, at least 8 characters long,
     * and refused by both Strings.isNumber and Strings.isEnglish. Checks stop at the first
     * failure, each with its own toast. For example, abc against abc fails the length rule, and
     * abcd1234 against abcd1235 fails equality before length is checked.
     */
    private boolean checkPwd(String pwd1, String pwd2) {
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtil.showShortToast(this, R.string.please_input_pwd);
            return false;
        }
        // Catches an empty confirm field, since pwd1 is already known to be non-empty at this
        // point.
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            ToastUtil.showShortToast(this, R.string.please_input_pwd);
            return false;
        }

        if (!pwd1.equals(pwd2)) {
            ToastUtil.showShortToast(mContext, R.string.confirm_password_dialog);
            return false;
        }

        // Length counts the trimmed string, so surrounding spaces do not help reach 8 characters.
        if (pwd1.length() < 8
                || Strings.isNumber(pwd1) || Strings.isEnglish(pwd1)) {
            ToastUtil.showShortToast(this, R.string.password_rule_prompt);
            return false;
        }
        return true;
    }

    /**
     * Requires a non-empty trimmed nickname before the password checks. It then registers with
     * curEmail and the code accepted earlier.
     */
    private void checkRegisterData() {
        String name = mBinding.etUserName.getText().toString().trim();
        String pwd1 = mBinding.etUserPwd1.getText().toString().trim();
        String pwd2 = mBinding.etUserPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this, R.string.please_input_name);
            return;
        }
        if (checkPwd(pwd1, pwd2)) {
            register(curEmail, pwd1, name, curVerificationCode);
        }

    }

    /**
     * Builds the registration request with the current app language and submits it. Success toasts
     * and calls goBack. The ResultCode cases match those in modify; on any failure the user stays
     * on ENTER_USER_INFO with the entered data to retry.
     */
    private void register(String email, String pwd, String nickName, String code) {
        RegisterParam registerParam = new RegisterParam();
        registerParam.email = email;
        registerParam.packageName = "com.ok.aokcar";
        registerParam.password = pwd;
        registerParam.nickname = nickName;
        registerParam.code = code;
        // Only registration sends a language code; modify sets no such field.
        registerParam.languageCode = LanguageUtil.getLanguage();
        WaitDialog.show(RegisterActivity.this, R.string.please_wait);
        userVM.register(registerParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(BasePageBean basePageBean) {
                        WaitDialog.dismiss();
                        switch (basePageBean.ret) {
                            case 0:
                                ToastUtil.showShortToast(RegisterActivity.this, R.string.register_success);
                                goBack();
                                break;
                            case ResultCode.USER_EXIST:
                                ToastUtil.showShortToast(RegisterActivity.this, R.string.has_register);
                                break;
                            case ResultCode.ERROR_EMAIL_EXISTS:
                                ToastUtil.showShortToast(RegisterActivity.this, R.string.email_exists);
                                break;
                            case ResultCode.USER_CODE_HAS_EXPIRY:
                                ToastUtil.showShortToast(RegisterActivity.this, R.string.verification_code_expiry);
                                break;
                            case ResultCode.ERROR_CAPTCHA_WRONG:
                                ToastUtil.showShortToast(RegisterActivity.this, R.string.verification_code_error);
                                break;
                            default:
                                ToastUtil.showShortToast(RegisterActivity.this, basePageBean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server to email a code. On ret 0 it starts the resend countdown, stores the email
     * as curEmail, fills the tip text with it and moves to ENTER_CODE. Otherwise it shows the
     * server message and the step is unchanged.
     */
    private void getVerificationCode() {
        String email = mBinding.etEmail.getText().toString().trim();
        // Any trimmed text that Strings.isEmail refuses lands here, not only an empty one.
        if (!Strings.isEmail(email)) {
            // 邮箱为空，提示
            ToastUtil.showShortToast(this, R.string.please_input_email);
            return;
        }
        WaitDialog.show(RegisterActivity.this, R.string.please_wait);
        userVM.getVerificationCode(email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(BasePageBean baseVO) {
                        WaitDialog.dismiss();
                        if (baseVO.ret == 0) {
                            countDown();
                            ToastUtil.showShortToast(RegisterActivity.this, R.string.code_had_send);
                            // curEmail is captured from the value that was sent, so later edits to
                            // the email field do not affect checkCode or the final request.
                            curEmail = email;
                            mBinding.tvSendCodeTip.setText(String.format(getString(R.string.code_send_email_tip), email));
                            mCurStep = RegisterStep.ENTER_CODE;
                            updatePage();
                        } else {
                            ToastUtil.showShortToast(RegisterActivity.this, baseVO.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * Restarts the countdown from COUNT_DOWN_TIME and disables the resend link in the disabled
     * color. handler.post runs the first tick on the next loop pass rather than after a second.
     */
    private void countDown() {
        this.curTime = COUNT_DOWN_TIME;
        mBinding.tvResendCode.setEnabled(false);
        mBinding.tvResendCode.setTextColor(getResources().getColor(R.color.disableMainColor));
        handler.post(countDownTimer);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // countdown and the code-input poll, so neither runs against the binding after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
