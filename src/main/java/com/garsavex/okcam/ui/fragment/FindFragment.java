/*
 * Builds a page of service rows and an image banner, and which rows it shows depends on the camera
 * stored in preferences. initData wires the rows' clicks and fills the banner once. Each time the
 * page becomes visible, setUserVisibleHint re-reads camera_factory, camera_product_model and
 * camera_firmware_version and shows or hides the rows. onClick reads camera_factory again at click
 * time to pick the screen or web page a row opens, so the target follows the stored value at that
 * moment.
 */
package com.garsavex.okcam.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.ProductEnum;
import com.garsavex.okcam.databinding.FragmentFindBinding;
import com.garsavex.okcam.ui.activity.ExtraWarrantyActivity;
import com.garsavex.okcam.ui.activity.ExtraWarrantyTimeNew;
import com.garsavex.okcam.ui.activity.ExtraWarrantyTimeNew2;
import com.garsavex.okcam.ui.activity.VipBenefitsNew;
import com.garsavex.okcam.ui.activity.WebViewActivity;
import com.garsavex.okcam.ui.adapter.ImageAdapter;
import com.garsavex.okcam.util.AdvUtil;

public class FindFragment extends BaseFragment<FragmentFindBinding> implements View.OnClickListener {

    /**
     * Created in useBanner and set on the gallery; the same adapter is passed to AdvUtil.getAdv
     * for every banner slot.
     */
    private ImageAdapter advAdapter = null;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData(Bundle arguments) {
        // All five rows share this fragment as listener, and onClick tells them apart by view id.
        mBinding.rlExtraWarrant.setOnClickListener(this);
        mBinding.rlInstallGuile.setOnClickListener(this);
        mBinding.rlExtraWarrantTime.setOnClickListener(this);
        mBinding.rlVipBenefits.setOnClickListener(this);
        mBinding.rlUpdateGuile.setOnClickListener(this);

        useBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The layout is refreshed only on a true hint; a false hint changes nothing.
        if (isVisibleToUser) {
            String camera_factory = SpUtils.getString("camera_factory", "");
            String camera_product_model = SpUtils.getString("camera_product_model", "");
            String cameraVersion = SpUtils.getString("camera_firmware_version", "");
            // Example: an empty camera_factory or OK12602 hides the extended warranty row; OK12601
            // or any name not listed here shows it.
            if (TextUtils.isEmpty(camera_factory) ||
                    ProductEnum.OK12602.name().equals(camera_factory) ||
                    ProductEnum.OK12603.name().equals(camera_factory) ||
                    ProductEnum.OK12604.name().equals(camera_factory) ||
                    ProductEnum.OK12605.name().equals(camera_factory) ||
                    ProductEnum.OK12606.name().equals(camera_factory)||
                    ProductEnum.OK12607.name().equals(camera_factory)) {
                mBinding.rlExtraWarrant.setVisibility(View.GONE);
            } else {
                mBinding.rlExtraWarrant.setVisibility(View.VISIBLE);
            }

            Log.e("TAG", "onResume: "+camera_factory+"***"+camera_product_model+"***"+cameraVersion);

            // Shown only for OK12601 through OK12607; an empty or unlisted factory hides this row.
            if (ProductEnum.OK12601.name().equals(camera_factory) ||
                    ProductEnum.OK12602.name().equals(camera_factory) ||
                    ProductEnum.OK12603.name().equals(camera_factory) ||
                    ProductEnum.OK12604.name().equals(camera_factory) ||
                    ProductEnum.OK12605.name().equals(camera_factory) ||
                    ProductEnum.OK12606.name().equals(camera_factory) ||
                    ProductEnum.OK12607.name().equals(camera_factory) ) {
                mBinding.rlExtraWarrantTime.setVisibility(View.VISIBLE);
            } else {
                mBinding.rlExtraWarrantTime.setVisibility(View.GONE);
            }

            if (ProductEnum.OK12607.name().equals(camera_factory) || ProductEnum.OK12606.name().equals(camera_factory) ){
                mBinding.rlVipBenefits.setVisibility(View.VISIBLE);

                // Set only here; the else branch leaves ivAfterSale's background as it is.
                mBinding.ivAfterSale.setBackgroundResource(R.drawable.after_sale);
            }else {
                mBinding.rlVipBenefits.setVisibility(View.GONE);
            }

            // Firmware versions that need the update guide instead of the install guide
            if ("OK3391D2Duo".equals(camera_product_model) && (cameraVersion.contains("20240108") ||cameraVersion.contains("20231106"))){
                mBinding.rlUpdateGuile.setVisibility(View.VISIBLE);
                mBinding.rlInstallGuile.setVisibility(View.GONE);
            }else {
                mBinding.rlUpdateGuile.setVisibility(View.GONE);
                mBinding.rlInstallGuile.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update_guile:
                // Opens the update guide in whatever app handles an ACTION_VIEW of this address,
                // not in the in-app web view.
                Intent size = new Intent();
                size.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse("https://shop.brand.example/pages/d2duo-firmware-update");
                size.setData(url);
                startActivity(size);
                break;
            case R.id.rl_install_guile:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.install_guide));
                String camera_factory = SpUtils.getString("camera_factory", "");
                // Only an exact OK126 match gets the first guide address; every other value,
                // including empty, gets the second.
                if (ProductEnum.OK126.name().equals(camera_factory)) {
                    intent.putExtra("url", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos");
                } else {
                    intent.putExtra("url", "http://guide.vendor.example/1/");
                }
                startActivity(intent);
                break;
            case R.id.rl_extra_warrant:
                String camera_factory123 = SpUtils.getString("camera_factory", "");
                // OK12601 opens a web page in WebViewActivity, and any other factory opens
                // ExtraWarrantyActivity; the row itself is visible only when the factory is
                // neither empty nor OK12602 to OK12607.
                if (ProductEnum.OK12601.name().equals(camera_factory123)) {
                    Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                    intent1.putExtra("title", getString(R.string.Extended_warranty));
                    intent1.putExtra("url", "https://shop.brand.example/gift-extend.html");
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getContext(), ExtraWarrantyActivity.class));
                }

                break;
            case R.id.rl_vip_benefits:
                startActivity(new Intent(getContext(), VipBenefitsNew.class));
                break;
            case R.id.rl_extra_warrant_time:
                Intent intent2 ;
                String camera_factory1 = SpUtils.getString("camera_factory", "");
                // Three targets: OK12606 or OK12607 opens ExtraWarrantyTimeNew2, OK12601 opens a
                // contact page under the report_problem title, and every other value, including
                // empty, opens ExtraWarrantyTimeNew.
                if (ProductEnum.OK12606.name().equals(camera_factory1) || ProductEnum.OK12607.name().equals(camera_factory1)){
                    intent2= new Intent(getContext(), ExtraWarrantyTimeNew2.class);
                }else if (ProductEnum.OK12601.name().equals(camera_factory1)) {
                    intent2 = new Intent(getContext(), WebViewActivity.class);
                    intent2.putExtra("title", getString(R.string.report_problem));
                    intent2.putExtra("url", "https://shop.brand.example/pages/contact");
                }else{
                    intent2 = new Intent(getContext(), ExtraWarrantyTimeNew.class);
                }

                startActivity(intent2);
                break;
        }
    }


    public void useBanner() {
        // Needs mBinding to be bound already, which holds because it is called from initData.
        advAdapter = new ImageAdapter(mContext);
        mBinding.gallery.setAdapter(advAdapter);

        // Requests slots 0, 1 and 2, all into the same adapter.
        for (int i = 0; i < 3; i++) {
            AdvUtil.getAdv(i, advAdapter);
        }
    }

}
