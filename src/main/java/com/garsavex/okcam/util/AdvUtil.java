package com.garsavex.okcam.util;

import android.util.SparseArray;

import com.garsavex.okcam.data.bean.AdvertisementInfoBean;
import com.garsavex.okcam.net.RequestMethods_square;
import com.garsavex.okcam.ui.adapter.ImageAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Adverts for the galleries, by slot (0 to 2, sent as the ad's arrangement). A slot's list is
 * fetched once per run and kept; Splash prefetches with no adapter.
 */
public class AdvUtil {
    private static final SparseArray<List<AdvertisementInfoBean>> sCache = new SparseArray<>();

    /** Hands the slot's adverts to adapter (may be null), fetching them first if needed. */
    public static void getAdv(int index, ImageAdapter adapter) {
        List<AdvertisementInfoBean> cached = sCache.get(index);
        if (cached != null) {
            if (adapter != null) adapter.setAdvs(index, cached);
            return;
        }
        RequestMethods_square.advertisementGet(0, index, Locale.getDefault().toLanguageTag(), page -> {
            if (page == null || page.ret != 0 || page.data == null) return;
            sCache.put(index, page.data);
            if (adapter != null) adapter.setAdvs(index, page.data);
        });
    }
}
