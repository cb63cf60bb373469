/*
 * The list shows the language string resources in a fixed order. current is the row that is
 * checked; currentLanguage is the saved choice. initData loads both from the same preference,
 * where 0, the auto entry, is the default. Tapping a row only moves current. The toolbar's
 * right-hand text then acts as the save button, and confirm writes the preference only when the
 * choice has changed. The stored value is a position in languages, so reordering or inserting
 * entries changes what a saved index means.
 */
package com.garsavex.okcam.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityLanguageBinding;

/**
 * Language picker. The position picked in this list is stored under "LANGUAGE_INDEX", and saving
 * restarts the main screen so it takes effect.
 */
public class LanguageActivity extends BaseActivity<ActivityLanguageBinding> {

    /**
     * 列表中选中的位置
     */
    int current = 0;
    /**
     * apk内 支持的语言列表
     */
    private int[] languages = new int[]{
            R.string.auto,
            R.string.simple_chinese,
            R.string.traditional_chinese,
            R.string.english,
            R.string.japanese,
            R.string.spanish,
            R.string.russian,
            R.string.thai,
            R.string.german};
    /**
     * 已保存的语言
     */
    private int currentLanguage = 0;
    /**
     * 列表适配器
     */
    private RecyclerView.Adapter<LanguageViewHolder> adapter = new RecyclerView.Adapter<LanguageViewHolder>() {
        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so the root's layout_ attributes from
            // dv_sub_item are not applied to the row.
            View subItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dv_sub_item, null);
            return new LanguageViewHolder(subItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            holder.title.setText(languages[position]);
            // The checked state is recomputed on every bind. Because of this, a recycled holder
            // never keeps a stale check from another row.
            holder.cb.setChecked(current == position);

            // The listener is re-attached on every bind with that bind's position.
            // notifyDataSetChanged then rebinds every row, so both the old and the new checked
            // rows refresh.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更换当前选中语言
                    current = position;
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the array, so adding a resource to languages adds a row with
            // no other change.
            return languages.length;
        }
    };

    /**
     * 提供布局id
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_language;
    }

    /**
     * 提供标题id
     */
    @Override
    protected int customGetTitle() {
        return R.string.language;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both fields start equal, so confirm does nothing until a different row is tapped.
        currentLanguage = current = SpUtils.getInt("LANGUAGE_INDEX", 0);

        mBinding.rlLangList.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rlLangList.setAdapter(adapter);

        // The head layout's right-hand text doubles as the save button, and it stays hidden until
        // this point.
        mBinding.ilHead.tvRight.setOnClickListener(this::confirm);
        mBinding.ilHead.tvRight.setText(R.string.save);
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 保存当前语言
     */
    public void confirm(View view) {
        //未更改则直接返回
        if (current == currentLanguage) return;
        //保存语言
        SpUtils.putInt("LANGUAGE_INDEX", current);
        //重启生效: applies the saved index; MainTabActivity below then rebuilds itself in it
        // (CLEAR_TOP closes this screen, SINGLE_TOP hands the extra to its onNewIntent).
        AppGlobals.changeLanguage();
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("changeLanguage", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 列表子项的ViewHolder
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CheckBox cb;

        /**
         * Each holder looks up its title and checkbox once. onBindViewHolder then reuses them for
         * whichever position it shows.
         */
        public LanguageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_sub_item);
            cb = itemView.findViewById(R.id.cb_sub_item);
        }
    }

}
