/*
 * Response whose message, data and ret are all strings, unlike the integer ret of BasePageBean.
 */
package com.garsavex.okcam.data.bean;

public class ExtendBean {
    public String message;
    public String data;
    public String ret;
}
