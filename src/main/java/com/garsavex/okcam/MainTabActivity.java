/*
 * The main screen: four tabbed pages in a ViewPager (home, discover, album, mine) kept in step
 * with a RadioGroup. Taps on a radio button move the pager, and page changes check the matching
 * button, so both index orders must stay the same. Authorization and device-info upload start in
 * the background when the screen is set up, and device info is uploaded again each time the
 * network listener reports a connection. Back is caught to leave album edit mode first, or else to
 * require a second press within two seconds before finishing.
 */
package com.garsavex.okcam;

import android.content.Intent;
import android.net.Network;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.authority.AuthorizationClient;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.net.ConnectStatus;
import com.garsavex.okcam.net.DeviceInfoClient;
import com.garsavex.okcam.net.NetStatusListener;
import com.garsavex.okcam.net.NetWorkClient4G;
import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;
import com.garsavex.okcam.ui.fragment.DvrAlbumFragment;
import com.garsavex.okcam.ui.fragment.DvrContainerFragment;
import com.garsavex.okcam.ui.fragment.FindFragment;
import com.garsavex.okcam.ui.fragment.MineFragment;

public class MainTabActivity extends BaseActivity implements View.OnClickListener, NetStatusListener {
    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private RadioButton mRbApp;
    private RadioButton mRbAblum;
    private RadioButton mRbMine;
    private RadioButton mRbFind;
    private SectionsPagerAdapter adapter;
    private DvrAlbumFragment mAlbumFragment;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRbApp = findViewById(R.id.rb_application);
        mRbAblum = findViewById(R.id.rb_album);
        mRbMine = findViewById(R.id.rb_mine);
        mRbFind = findViewById(R.id.rb_find);
        mRadioGroup = findViewById(R.id.rg_main);
        // Checks the home button at once, matching page 0 set below.
        mRadioGroup.check(R.id.rb_application);
        mViewPager = findViewById(R.id.viewpager);
        // A limit of 3 with four pages keeps every page alive, so switching tabs does not rebuild
        // fragments.
        mViewPager.setOffscreenPageLimit(3);
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Insertion order sets the page indices 0 to 3 that onPageSelected and onClick rely on.
        adapter.addFragment(new DvrContainerFragment(), getString(R.string.home));
        adapter.addFragment(new FindFragment(), getString(R.string.discover));
        // Kept in a field so the back key can query and leave the album's edit mode.
        mAlbumFragment = new DvrAlbumFragment();
        adapter.addFragment(mAlbumFragment, getString(R.string.album));
        adapter.addFragment(new MineFragment(this), getString(R.string.mine));
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        AuthorizationClient.authorizeBg();
        DeviceInfoClient.uploadDeviceInfoBg();
        // Registers this activity for network status events; onDestroy unregisters it so the
        // client does not hold a destroyed activity.
        NetWorkClient4G.getInstance().addWifiStatusListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetWorkClient4G.getInstance().removeWifiStatusListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void initEvent() {
        mRbFind.setOnClickListener(this);
        mRbApp.setOnClickListener(this);
        mRbAblum.setOnClickListener(this);
        mRbMine.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the checked radio button along when the user swipes, so it follows the
                // page.
                switch (position) {
                    case 0:
                        mRbApp.setChecked(true);
                        break;
                    case 1:
                        mRbFind.setChecked(true);
                        break;
                    case 2:
                        mRbAblum.setChecked(true);
                        break;
                    case 3:
                        mRbMine.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a language change rebuilds the screen (views, pages and listeners) in the new
        // language. Other intents just reach the existing instance.
        if (intent.getBooleanExtra("changeLanguage", false)) {
            recreate();
        }
    }

    @Override
    protected void goBack() {
        exitApp();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event is consumed, including key-up and repeats, but only the first key-down
        // acts, so holding back does not count as two presses.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                // Leaving edit mode takes priority, so back in edit mode never counts toward
                // exiting.
                if (mAlbumFragment != null && mAlbumFragment.isEditMode()) {
                    mAlbumFragment.setEditMode(false);
                } else {
                    exitApp();
                }
            }
            return true;
        } else return super.dispatchKeyEvent(event);
    }

    /**
     * 按两次返回键退出应用
     */
    private long exitTime = 0;

    /**
     * The first press shows a toast and records the time. A second press within 2000 ms finishes;
     * for example presses at 0 ms and 1500 ms exit, while 0 ms and 2500 ms just show the toast
     * again.
     */
    private void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShortToast(this, R.string.exit_program);
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_application:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_find:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_album:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_mine:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onEvent(ConnectStatus netType, Network network) {
        // Only an AVAILABLE status triggers another device-info upload; other statuses are
        // ignored.
        if (netType.equals(ConnectStatus.AVAILABLE)) {
            Log.e("TAG112", "onEvent: 223344");
            DeviceInfoClient.uploadDeviceInfoBg();
        }
    }
}
