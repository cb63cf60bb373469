/*
 * Receives one response, typed as a BasePageBean subclass, from a network request.
 */
package com.garsavex.okcam.net;

import com.garsavex.okcam.data.bean.BasePageBean;

public interface Callback<T extends BasePageBean> {

    void onCallback(T t);
}
