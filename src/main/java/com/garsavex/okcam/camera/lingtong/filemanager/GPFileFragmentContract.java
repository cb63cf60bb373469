/*
 * Contract between GPFileFragment and its presenter. The presenter takes a flat FileDomain list in
 * sortFile and starts downloads. The view receives grouped MinuteFile lists in sortFileEnd or an
 * empty signal, and handles edit mode, single-item refresh and the loading dialog.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.app.Activity;
import android.content.Context;

import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

import java.util.ArrayList;

public interface GPFileFragmentContract {
    interface View extends IBaseView {
        void hideLoading();

        void showLoading(String msg);

        void sortFileEnd(ArrayList<MinuteFile> minuteFiles);

        void empty();

        void startThumb();

        void stopThumb();

        Context getAttachedContext();

        /**
         * Matches Fragment.getActivity, so a fragment satisfies it without extra code.
         */
        Activity getActivity();

        void setEditMode(boolean isEditMode);
        void updateItem(FileDomain fileDomain);
    }

    abstract class Presenter extends BasePresenterImpl<View> {
        public abstract void sortFile(ArrayList<FileDomain> fileDomains);
        public abstract void download();

    }

}
