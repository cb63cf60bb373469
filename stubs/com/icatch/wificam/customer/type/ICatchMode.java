// Stand-in for the iCatch Wi-Fi camera SDK's camera modes (native SDK, not served).
package com.icatch.wificam.customer.type;

public enum ICatchMode {
    ICH_MODE_VIDEO, ICH_MODE_CAMERA
}
