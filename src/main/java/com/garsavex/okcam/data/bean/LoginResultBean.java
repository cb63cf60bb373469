/*
 * Login response whose nested Data carries the user id, access_token and profile fields, all as
 * strings.
 */
package com.garsavex.okcam.data.bean;

public class LoginResultBean extends BasePageBean {
    public Data data;



    public static class Data {
        public String id;
        public String access_token;
        public String portrait;
        public String email;
        public String signature;
        public String nickname;
        public String sex;
    }
}
