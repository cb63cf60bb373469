/*
 * Callback that receives either the result of a settings request or the messages for its failure.
 */
package com.garsavex.okcam;

import com.garsavex.okcam.data.bean.SetResponse;

@SuppressWarnings("unused")
public interface SetCallBack {

    void success(int requestCode, String msg, SetResponse result);

    void failed(int requestCode, String errMsg, String toastMsg);
}
