/*
 * Walks the user through three add-device steps, shown as three layouts on one screen. mCurStep
 * holds the current step. The next button moves it forward and goBack moves it backward, and both
 * then call updatePage. updatePage shows exactly one step layout and sets the toolbar title and
 * button label to match. Finishing the last step records FIRST_ADD_DEVICE as false.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.common.DeviceAddGuideStep;
import com.garsavex.okcam.databinding.ActivityDeviceAddGuideBinding;

public class DeviceAddGuideActivity extends BaseActivity<ActivityDeviceAddGuideBinding> {
    private DeviceAddGuideStep mCurStep = DeviceAddGuideStep.FIRST_STEP;
    private CharSequence mNextStepLabel;
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_device_add_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Caches the button's layout text before any step changes it. The third step replaces it
        // with the finish string, and stepping back must restore the original.
        mNextStepLabel = mBinding.btnNextStep.getText();
        updatePage();
    }

    @Override
    protected void initEvent() {
        mBinding.btnNextStep.setOnClickListener(view -> {
            if(mCurStep == DeviceAddGuideStep.FIRST_STEP)
                mCurStep = DeviceAddGuideStep.TWO_STEP;
            else if(mCurStep == DeviceAddGuideStep.TWO_STEP)
                mCurStep = DeviceAddGuideStep.THREE_STEP;
            else if(mCurStep == DeviceAddGuideStep.THREE_STEP) {
                SpUtils.putBoolean("FIRST_ADD_DEVICE", false);
                finish();
            }
            updatePage();
        });
    }

    private void updatePage() {
        switch (mCurStep) {
            case FIRST_STEP:
                mBinding.clFirstStep.setVisibility(View.VISIBLE);
                mBinding.clTwoStep.setVisibility(View.GONE);
                mBinding.clThreeStep.setVisibility(View.GONE);
                mBinding.ilHead.toolbarTitle.setText(R.string.first_step);
                mBinding.btnNextStep.setText(mNextStepLabel);
                break;
            case TWO_STEP:
                mBinding.clFirstStep.setVisibility(View.GONE);
                mBinding.clTwoStep.setVisibility(View.VISIBLE);
                mBinding.clThreeStep.setVisibility(View.GONE);
                mBinding.ilHead.toolbarTitle.setText(R.string.second_step);
                mBinding.btnNextStep.setText(mNextStepLabel);
                break;
            case THREE_STEP:
                mBinding.clFirstStep.setVisibility(View.GONE);
                mBinding.clTwoStep.setVisibility(View.GONE);
                mBinding.clThreeStep.setVisibility(View.VISIBLE);
                mBinding.ilHead.toolbarTitle.setText(R.string.third_step);
                mBinding.btnNextStep.setText(R.string.finish);
                break;
        }
    }

    @Override
    protected void goBack() {
        // Back from step two returns to step one, and back from step three returns to step two.
        // For example, THREE_STEP becomes TWO_STEP, which shows clTwoStep and restores
        // mNextStepLabel. Only at step one does back close the screen, and then FIRST_ADD_DEVICE
        // is not written.
        if(mCurStep == DeviceAddGuideStep.FIRST_STEP)
            finish();
        else if(mCurStep == DeviceAddGuideStep.TWO_STEP)
            mCurStep = DeviceAddGuideStep.FIRST_STEP;
        else if(mCurStep == DeviceAddGuideStep.THREE_STEP)
            mCurStep = DeviceAddGuideStep.TWO_STEP;

        updatePage();
    }

}
