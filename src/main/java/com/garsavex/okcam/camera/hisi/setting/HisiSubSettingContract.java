/*
 * Pairs the sub-setting presenter, which is initialised with type, work mode and config ID and
 * then executes choices, with the view that receives options, current index and loading calls.
 */
package com.garsavex.okcam.camera.hisi.setting;

import com.garsavex.okcam.ui.ivew.IBaseView;
import com.renrofen.BasePresenterImpl;

import java.util.List;

public interface HisiSubSettingContract {

    abstract class Presenter extends BasePresenterImpl<View>{
        public abstract void init(int type, String mWorkmode, String mConfigID);

        public abstract void executeCmd(String current);
    }

    interface View extends IBaseView{
        void setData(List<String> data);

        void setCurIndex(int i);

        void showLoading();

    }
}
