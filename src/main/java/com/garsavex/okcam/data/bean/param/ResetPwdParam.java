/*
 * Request with email, password, code and package name.
 */
package com.garsavex.okcam.data.bean.param;

public class ResetPwdParam {
    public String email;
    public String password;
    public String code;
    public String packageName;
}
