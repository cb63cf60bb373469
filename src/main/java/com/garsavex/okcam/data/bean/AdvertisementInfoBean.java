/*
 * Serializable holder for one advertisement entry: an integer id plus title, cover and link
 * strings.
 */
package com.garsavex.okcam.data.bean;

import java.io.Serializable;

public class AdvertisementInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public String cover;
    public String link;
}
