/*
 * Page response that adds a list of advertisement entries to the inherited ret and message.
 */
package com.garsavex.okcam.data.bean;

import java.util.List;

public class AdvertisementPagebean extends BasePageBean {
    private static final long serialVersionUID = 1L;
    public List<AdvertisementInfoBean> data;
}
