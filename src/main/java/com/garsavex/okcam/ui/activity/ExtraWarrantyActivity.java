package com.garsavex.okcam.ui.activity;

import android.os.Bundle;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.ProductEnum;
import com.garsavex.okcam.databinding.ActivityWarrantyExtensionBinding;

/**
 * Extension of warranty period: rows for the warranty time, gift and VIP requests.
 */
public class ExtraWarrantyActivity extends BaseActivity<ActivityWarrantyExtensionBinding> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The warranty time row follows FindFragment's rule: OK12606 and OK12607 get the new form.
        mBinding.llExtraWarrantTime.setOnClickListener(v -> {
            String factory = SpUtils.getString("camera_factory", "");
            startActivity(ProductEnum.OK12606.name().equals(factory) || ProductEnum.OK12607.name().equals(factory)
                    ? ExtraWarrantyTimeNew2.class : ExtraWarrantyTimeNew.class);
        });
        mBinding.llGift.setOnClickListener(v -> startActivity(SendGiftActivity.class));
        mBinding.llVip.setOnClickListener(v -> startActivity(VipBenefitsNew.class));
    }

    @Override
    protected int customGetTitle() {
        return R.string.Extended_warranty;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_warranty_extension;
    }
}
