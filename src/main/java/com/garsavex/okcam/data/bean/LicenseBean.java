/*
 * License response whose data holds a single statusCode string beside the inherited ret and
 * message.
 */
package com.garsavex.okcam.data.bean;

public class LicenseBean extends BasePageBean {

    public DataBean data;

    public static class DataBean {
        public String statusCode;
    }
}
