/*
 * Request fields: an access token and the app package name.
 */
package com.garsavex.okcam.data.bean.param;

public class DeleteAccountParam {
    public String access_token;
    public String packageName;
}
