/*
 * Request holding a code together with an email address.
 */
package com.garsavex.okcam.data.bean.param;

public class CodeParam {
    public String code;
    public String email;
}
