/*
 * User record of purchase and vehicle/recorder details, with numeric id and userId and the rest as
 * strings.
 */
package com.garsavex.okcam.data.bean;

public class UserInfoBean {

    public String buySite;
    public int id;
    public String motorModel;
    public String recorderModel;
    public String recorderId;
    public String installLocation;
    public String motorYear;
    public String buyDate;
    public int userId;
}
