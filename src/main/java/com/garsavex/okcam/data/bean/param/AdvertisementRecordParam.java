/*
 * Serializable request that ties a user id, device id and version category to one advertisement
 * id.
 */
package com.garsavex.okcam.data.bean.param;

import java.io.Serializable;

public class AdvertisementRecordParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public int user_id;
    public String deviceid;
    public String version_category;
    public int advertisement_id;
}
