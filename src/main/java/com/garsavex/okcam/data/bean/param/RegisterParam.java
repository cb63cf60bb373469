/*
 * Registration request with email, password, nickname, language code, package name and a code.
 */
package com.garsavex.okcam.data.bean.param;

public class RegisterParam {
    public String email;
    public String password;
    public String nickname;
    public String languageCode;
    /**
     * app的包名
     */
    public String packageName;
    public String code;
}
