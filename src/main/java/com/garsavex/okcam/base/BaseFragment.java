/*
 * Gives fragments the same order as BaseActivity: bind the layout, then run initData, then
 * initEvent. The host activity is kept in mContext from onAttach onward. Loading dialogs are
 * passed on to that host, so fragments in one activity share its single dialog; toasts use the
 * host as their context. Dialog calls do nothing when the host is not a BaseActivity.
 */
package com.garsavex.okcam.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.garsavex.okcam.util.LanguageUtil;

import java.util.Locale;

/**
 * Base of the app's fragments: binds the layout of getLayoutId into mBinding, then runs initData
 * with the arguments and initEvent once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B mBinding;
    protected Activity mContext;

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void initData(Bundle arguments);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity already returns the host during onAttach, so mContext is set before
        // onCreateView runs.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);
        // With a null view the framework does not call onViewCreated, so initData and initEvent
        // never run for such a fragment.
        if (layoutId == 0) {
            return null;
        }
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // DataBindingUtil returns null for a layout not wrapped in a layout tag; the plain inflate
        // still shows it, with mBinding left null.
        return mBinding != null ? mBinding.getRoot() : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData gets the fragment's arguments, not its saved state; only getLayoutId sees
        // savedInstanceState.
        initData(getArguments());
        initEvent();
    }

    protected void init() {
    }

    protected void initEvent() {
    }

    public void showpDialog() {
        // The dialog belongs to the host, so one fragment can hide a dialog another fragment
        // showed.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity<?>) mContext).showpDialog();
        }
    }

    public void hidepDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity<?>) mContext).hidepDialog();
        }
    }

    public void showToast(int resId) {
        // getString throws when the fragment is not attached, before the null check in showToast
        // is ever reached.
        showToast(getString(resId));
    }

    public void showToast(String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public Locale getCurrentLocale() {
        return LanguageUtil.getCurrentLocale();
    }
}
