/*
 * Login request with username, password and package name.
 */
package com.garsavex.okcam.data.bean.param;

public class LoginParam {
    public String username;
    public String password;
    public String packageName;
}
