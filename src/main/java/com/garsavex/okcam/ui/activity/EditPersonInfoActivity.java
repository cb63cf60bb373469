/*
 * Form for the user's motor and recorder details. initData obtains a UserVM and fills the fields
 * from UserRepository.getMotor(). confirm reads and trims each field and passes them to modify,
 * which sends them with the stored token through userVM.modifyUserInfo while a WaitDialog is
 * shown. A zero ret updates the cached UserInfoBean in place, NOT_LOGIN logs out and opens
 * LoginActivity, and any other code shows the server message.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.RxSchedulers;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.UserInfoBean;
import com.garsavex.okcam.data.bean.param.ModifyUserInfoParam;
import com.garsavex.okcam.data.user.LoginManger;
import com.garsavex.okcam.databinding.ActivityEditPersonInfoBinding;
import com.garsavex.okcam.net.ResponseErrorListenerImpl;
import com.garsavex.okcam.vm.UserVM;
import com.garsavex.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.garsavex.okcam.net.ResultCode;

public class EditPersonInfoActivity extends BaseActivity<ActivityEditPersonInfoBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_person_info;
    }

    @Override
    protected int customGetTitle() {
        return R.string.fill_info;
    }

    /**
     * Created in initData and dereferenced in modify, so confirm can only work after initData has
     * run.
     */
    UserVM userVM;
    @Override
    protected void initData(Bundle savedInstanceState) {
        userVM = new ViewModelProvider(this).get(UserVM.class);
        // Prefills the fields from the cached bean, so saving an unchanged form resubmits the
        // current values.
        bindData(UserRepository.getMotor());
    }

    /**
     * No field is validated. Empty inputs trim to "" and are sent as empty strings, and on success
     * they also overwrite the cached values.
     */
    public void confirm(View v) {
        String motorModel = mBinding.etMotorModel.getText().toString().trim();
        String motorYear = mBinding.etMotorYear.getText().toString().trim();
        String buyDay = mBinding.etBuyDay.getText().toString().trim();
        String recorderId = mBinding.etRecorderId.getText().toString().trim();
        //记录仪型号
        String recorderModel = mBinding.etRecorderModel.getText().toString().trim();
        //购买地点
        String buySite = mBinding.etBuyPlace.getText().toString().trim();
        //安装位置
        String installLocation = mBinding.etInstallPlace.getText().toString().trim();

        modify(motorModel,motorYear,buyDay,recorderId,recorderModel,buySite,installLocation);
    }

    private void bindData(UserInfoBean motor) {
        // With no cached bean, the fields keep their layout defaults.
        if(motor == null)
            return;

        mBinding.etMotorModel.setText(motor.motorModel);
        mBinding.etMotorYear.setText(motor.motorYear);
        mBinding.etRecorderModel.setText(motor.recorderModel);
        mBinding.etRecorderId.setText(motor.recorderId);
        mBinding.etBuyDay.setText(motor.buyDate);
        mBinding.etBuyPlace.setText(motor.buySite);
        mBinding.etInstallPlace.setText(motor.installLocation);

    }

    private void modify(String motorModel,String motorYear,String buyDay,String recorderId,String recorderModel,
                        String buySite,String installLocation){

        ModifyUserInfoParam infoParam = new ModifyUserInfoParam();
        // The token is read at submit time, so the request carries whatever token is stored at
        // that moment.
        infoParam.access_token = UserRepository.getToken();
        infoParam.motorModel = motorModel;
        infoParam.motorYear = motorYear;
        infoParam.buyDate = buyDay;
        infoParam.recorderId = recorderId;
        infoParam.recorderModel = recorderModel;
        infoParam.buySite = buySite;
        infoParam.installLocation = installLocation;
        // The dialog is dismissed in both onNext and onError, so either outcome closes it.
        WaitDialog.show(this, R.string.modify_user_info_ing);
        userVM.modifyUserInfo(infoParam)
                .compose(RxSchedulers.io_main(1))
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(this, new ResponseErrorListenerImpl()) {
                    @Override
                    public void onNext(BasePageBean basePageBean) {
                        WaitDialog.dismiss();
                        // ret 0 is the success case. The cache is only touched on that branch, so
                        // a failed save leaves the previous values in place.
                        switch (basePageBean.ret) {
                            case 0:
                                // Writes the submitted values into the UserInfoBean returned by
                                // UserRepository.getMotor(), or a new one when none was fetched.
                                UserInfoBean motor = UserRepository.getMotor();
                                if (motor == null) {
                                    // Stores the new bean first, so later getMotor calls return
                                    // the same object that is filled in below.
                                    UserRepository.setMotor(motor = new UserInfoBean());
                                }
                                motor.motorModel = motorModel;
                                motor.motorYear = motorYear;
                                motor.buyDate = buyDay;
                                motor.recorderId = recorderId;
                                motor.recorderModel = recorderModel;
                                motor.buySite = buySite;
                                motor.installLocation = installLocation;
                                ToastUtil.showShortToast(EditPersonInfoActivity.this, R.string.modify_success);
                                break;
                            case ResultCode.NOT_LOGIN:
                                ToastUtil.showShortToast(EditPersonInfoActivity.this,R.string.login_expiry);
                                // logOut runs before LoginActivity is started.
                                LoginManger.logOut(EditPersonInfoActivity.this);
                                Router.start(EditPersonInfoActivity.this, LoginActivity.class);
                                break;
                            default:
                                ToastUtil.showShortToast(EditPersonInfoActivity.this,basePageBean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets ErrorHandleSubscriber report the failure through
                        // ResponseErrorListenerImpl. The dialog must still be dismissed here,
                        // because onNext does not run for this failure.
                        super.onError(t);
                        WaitDialog.dismiss();
                    }
                });
    }

}
