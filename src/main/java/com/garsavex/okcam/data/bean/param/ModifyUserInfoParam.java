/*
 * Request carrying an access token with the editable UserInfoBean fields, all sent as strings.
 */
package com.garsavex.okcam.data.bean.param;

public class ModifyUserInfoParam {
    public String access_token;
    public String motorModel;
    public String motorYear;
    public String recorderModel;
    public String recorderId;
    public String buyDate;
    public String installLocation;
    public String buySite;
}
