package com.garsavex.okcam.camera.product;

import com.garsavex.okcam.camera.sunplus.SunplusProperty;
import com.garsavex.okcam.camera.sunplus.SDKAPI.SDKSession;
import com.icatch.wificam.customer.ICatchWificamPreview;

/**
 * A Sunplus (iCatch) camera reached over its SDK session.
 */
public interface ISunplusCamera {
    /** Opens the session to the camera at the Wi-Fi's DHCP address. */
    boolean prepareSession();

    SDKSession getSunplusSession();

    /** Makes sure a session is open; false when the camera cannot be reached. */
    boolean initCamera();

    void deInitCamera();

    ICatchWificamPreview getPreviewStreamClient();

    /** Drops the cached video size list so it is read again. */
    void resetVideoSize();

    SunplusProperty getVideoSize();

    SunplusProperty getImageSize();
}
