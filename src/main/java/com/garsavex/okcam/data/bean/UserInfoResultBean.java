/*
 * Response wrapping one UserInfoBean as data beside the inherited ret and message.
 */
package com.garsavex.okcam.data.bean;

public class UserInfoResultBean extends BasePageBean {
    public UserInfoBean data;
}
