/*
 * Request fields, all strings: name, email, phone, country, option, model, order number and
 * warranty type.
 */
package com.garsavex.okcam.data.bean.param;

public class ExtendParam {
    public String name;
    public String email;
    public String phone;
    public String country;
    public String option;
    public String model;
    public String orderNumber;
    public String warrantyType;
}
