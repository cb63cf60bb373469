/*
 * Base adapter for lists of camera files that can paint each row's download button from the shared
 * DownloadManager. Subclasses call super.convert before binding their own views. freshData hands
 * new lists to setDiffNewData, which compares them with the diff callback each subclass installs.
 * Download state is drawn only when type is 1; other values leave the button as the layout defines
 * it.
 */
package com.garsavex.okcam.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.DownloadManager;
import com.garsavex.okcam.data.bean.DownLoadInfo;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.view.ProgressCircleView;

import java.util.List;

public abstract class AbsListAdapter extends BaseQuickAdapter<FileDomain, BaseViewHolder> {

    public int type = 0;

    public AbsListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void freshData(List<FileDomain> data) {
        setDiffNewData(data);
    }

    /**
     * 是否显示download 功能
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, FileDomain item) {
        // Only type 1 looks up the item's download record; any other value skips the button.
        if (type == 1) {
            DownLoadInfo localInfo = DownloadManager.getInstance().getDownloadInfo(item);
            updateState(holder, localInfo);
        }
    }

    private void updateState(BaseViewHolder holder, DownLoadInfo info) {
        int state = info.state;
        ProgressCircleView view = holder.getView(R.id.item_btn_download);
        // Rows are recycled, so progress, visibility and clickability are reset before each state
        // is applied.
        view.setProgressEnable(false);
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
        // State 0 hides the button; 1 shows a pause icon with no text; 2 adds the progress ring
        // and a percent label, so 42 gives "42%"; 3 offers resume; 4 marks the download done and
        // disables clicks; 5 offers retry; unknown states keep the reset defaults.
        switch (state) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            case 1:
                view.setIcon(R.drawable.ic_list_pause);
                view.setText("");
                break;
            case 2:
                view.setIcon(R.drawable.ic_list_pause);
                view.setProgressEnable(true);
                int progress = info.progress;
                view.setProgress(progress);
                view.setText(progress + "%");
                break;
            case 3:
                view.setText(AppGlobals.getApplication().getString(R.string.continue_download));
                view.setIcon(R.drawable.ic_list_resume);
                break;
            case 4:
                view.setText(AppGlobals.getApplication().getString(R.string.download_success));
                view.setIcon(R.drawable.ic_list_downloaded);
                view.setClickable(false);
                break;
            case 5:
                view.setText(AppGlobals.getApplication().getString(R.string.retry_download));
                view.setIcon(R.drawable.ic_list_redownload);
                break;
            default:
                break;

        }

    }


}
