package com.garsavex.okcam.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the data sources behind the view models. It keeps the subscriptions its view model
 * starts, so they can be disposed together.
 */
public class BaseRepository {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /** Disposes every subscription added so far. */
    public void clear() {
        mDisposables.clear();
    }
}
