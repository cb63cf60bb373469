// Stand-in for the iCatch Wi-Fi camera SDK's preview modes (native SDK, not served).
package com.icatch.wificam.customer.type;

public enum ICatchPreviewMode {
    ICH_STILL_PREVIEW_MODE, ICH_VIDEO_PREVIEW_MODE
}
