/*
 * Shows one list of selectable options for a camera setting and sends the chosen option to a
 * presenter. startAction packs the title, type, work mode and config ID into the intent. init
 * picks a presenter by CameraFactory.PRODUCT and hands it those values; the presenter then fills
 * mSubMenuList through setData and marks the current entry through setCurIndex. initView binds the
 * list to RadioAdapter, and a row click passes the row's text back to the presenter's executeCmd,
 * with WaitDialog and ToastUtil carrying the loading and result feedback.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.databinding.ActivityHisiSubSettingBinding;

import java.util.ArrayList;
import java.util.List;

public class HisiSubSettingActivity extends BaseActivity<ActivityHisiSubSettingBinding> implements HisiSubSettingContract.View {

    /**
     * These values travel as the "type" extra and choose which option list the presenter builds.
     */
    public static final int TYPE_WORK_MODE_TYPE = 0;
    public static final int TYPE_SCREEN_SLEEP = 1;
    public static final int TYPE_VIDEO_CODING_FORMAT = 2;
    public static final int TYPE_VIDEO_VOLUME = 3;
    public static final int TYPE_CAMSET_GSENSOR_LEVEL = 4;
    public static final int TYPE_PARKING_MONITOR = 5;
    public static final int TYPE_SHOT_SWITCHING = 6;
    public static final int TYPE_TIME_LAPSE = 7;

    private HisiSubSettingContract.Presenter mPresenter;
    private List<String> mSubMenuList = new ArrayList<>();
    private ListView mListView;
    private RadioAdapter mRadioAdapter;
    /**
     * Stays -1 until the presenter reports a match, and remains -1 when the current value is not
     * found in the list.
     */
    private int curIndex = -1;
    private int mType;
    private String mWorkmode;
    private String mConfigID;

    public static void startAction(Context context, int type, String title, String mode, String configID) {
        Intent intent = new Intent(context, HisiSubSettingActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("workmode",mode);
        intent.putExtra("configID", configID);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
        initView();
    }

    @Override
    protected void init() {
        // The V200 and REV200 products each get their own presenter; any other product uses
        // HisiSubSettingPresenter.
        if(CameraFactory.PRODUCT == CameraFactory.ID_HISI_V200)
            mPresenter = new HisiV200SubSettingPresenter();
        else if(CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200)
            mPresenter = new HisiRev200SubSettingPresenter();
        else
            mPresenter = new HisiSubSettingPresenter();
        mPresenter.attachView(this);
        Intent intent = getIntent();
        // A missing "type" extra falls back to TYPE_WORK_MODE_TYPE.
        mType = intent.getIntExtra("type", TYPE_WORK_MODE_TYPE);
        mWorkmode = intent.getStringExtra("workmode");
        mConfigID = intent.getStringExtra("configID");
        // Must run before initView: HisiSubSettingPresenter fills mSubMenuList and curIndex
        // synchronously inside init, and initView reads both.
        mPresenter.init(mType, mWorkmode, mConfigID);
    }

    protected void initView() {
        String title = getIntent().getStringExtra("title");
        mBinding.ilHead.toolbarTitle.setText(title);
        mListView = (ListView) findViewById(R.id.listView);
        // The adapter holds a reference to mSubMenuList rather than a copy, so the items added by
        // setData during init are the ones it shows.
        mRadioAdapter = new RadioAdapter(this, mSubMenuList);
        mListView.setAdapter(mRadioAdapter);
        // Passes the presenter's current index as the clicked position; with curIndex at -1,
        // getChildAt returns null and the position is -1.
        mListView.performItemClick(mListView.getChildAt(curIndex), curIndex, 0);
    }

    @Override
    protected void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The option's display text, not its index, is sent as the command value.
                mPresenter.executeCmd(mSubMenuList.get(position));
            }
        });
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this,message);
    }

    @Override
    public void showLoading(int resId) {
        WaitDialog.show(this, resId);
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showShortToast(mContext,message);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showShortToast(mContext,resId);
    }

    @Override
    public void setData(List<String> data) {
        // Appends to the existing list instead of replacing it; the shown presenter calls it once
        // per init.
        mSubMenuList.addAll(data);
    }

    @Override
    public void setCurIndex(int index) {
        curIndex = index;
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, R.string.please_wait);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hisi_sub_setting;
    }

    private class RadioAdapter extends BaseAdapter {
        private List<String> current_array;
        private Context context;

        RadioAdapter(Context context, List<String> array ) {
            this.context=context;
            this.current_array = array;
        }

        @Override
        public int getCount() {
            return current_array.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row without reusing convertView, and getItem returns null,
            // so the row text comes only from current_array.
            ChoiceListItemView item=new ChoiceListItemView(context, null);
            item.setName(current_array.get(position));
            return item;
        }

    }
    /**
     * Implementing Checkable lets a ListView in a choice mode mark the row by calling setChecked
     * on it.
     */
    public class ChoiceListItemView extends LinearLayout implements Checkable {
        private CheckBox cb_sub;
        private TextView tv_sub;

        public ChoiceListItemView(Context context, AttributeSet attrs) {
            super(context,attrs);
            LayoutInflater inflater = LayoutInflater.from(context);
            View v=inflater.inflate(R.layout.dv_sub_item, this, true);
            tv_sub=(TextView)v.findViewById(R.id.tv_sub_item);
            cb_sub = (CheckBox) v.findViewById(R.id.cb_sub_item);
        }

        public void setName(String mCur_array_item){
            tv_sub.setText(mCur_array_item);
        }
        public boolean isChecked() {
            return cb_sub.isChecked();
        }

        /**
         * The background drawable follows the checked state: bg_sub_checked when checked,
         * bg_sub_nomal otherwise.
         */
        public void setChecked(boolean checked) {
            cb_sub.setChecked(checked);
            if(checked){
                cb_sub.setBackgroundResource(R.drawable.bg_sub_checked);
            }else{
                cb_sub.setBackgroundResource(R.drawable.bg_sub_nomal);
            }
        }

        public void toggle() {
            cb_sub.toggle();
        }
    }
}
