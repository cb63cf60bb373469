/*
 * Request fields: email, old password, new password and package name.
 */
package com.garsavex.okcam.data.bean.param;

public class EmailRestPwdParam {
    public String email;
    public String oldPassword;
    public String newPassword;
    public String packageName;
}
