/*
 * Serializable request for advertisements by type, language code and arrangement; version_category
 * is "01" unless the caller replaces it.
 */
package com.garsavex.okcam.data.bean.param;

import java.io.Serializable;

public class AdvertisementParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public int type;
    public String language_code;
    public String version_category = "01";
    public int arrangement;
}
