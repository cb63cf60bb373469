/*
 * Contract to bind a view with attachView and release it with detachView.
 */
package com.renrofen;

import com.garsavex.okcam.ui.ivew.IBaseView;

public interface IBasePresenter<T extends IBaseView> {

    void attachView(T view);

    void detachView();

}
