/*
 * Declares what the Hisi file-list screens must offer and what their presenter loads. The view
 * takes the loaded files through respGetFileList and shows a loading state with showLoading and
 * hideLoading.
 */
package com.garsavex.okcam.camera.hisi.filemanager;

import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

import java.util.List;

/**
 * Contract between the Hisi file screens and their presenter.
 */
public interface HisiFileActivityContract {
    interface View extends IBaseView {
        void showLoading(String message);

        void hideLoading();

        void respGetFileList(List<FileDomain> files);
    }

    abstract class Presenter extends BasePresenterImpl<View> {
        /**
         * 600 lists videos, 32 photos.
         */
        public abstract void initFile(int type);
    }
}
