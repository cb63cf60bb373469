package com.garsavex.libcommon.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Subscribes on the io scheduler and delivers on the main thread. Every caller passes 1; the
     * value does not change the threading.
     */
    public static <T> ObservableTransformer<T, T> io_main(int type) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
