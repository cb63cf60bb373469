/*
 * Holds a view reference between attachView and detachView; detachView only raises the isDetached
 * flag and keeps mView set.
 */
package com.renrofen;

import com.garsavex.okcam.ui.ivew.IBaseView;

public class BasePresenterImpl<T extends IBaseView> implements IBasePresenter<T> {

    protected T mView;

    protected boolean isDetached;

    @Override
    public void attachView(T iView) {
        isDetached = false;
        this.mView = iView;
    }

    @Override
    public void detachView() {
        isDetached = true;
    }
}
