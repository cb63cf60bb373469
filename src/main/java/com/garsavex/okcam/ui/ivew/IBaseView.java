package com.garsavex.okcam.ui.ivew;

/**
 * What every presenter may ask of its screen: a message and a loading indicator.
 */
public interface IBaseView {
    void showToast(String message);

    void showToast(int resId);

    void showLoading(String message);

    void showLoading(int resId);

    void hideLoading();
}
