package com.garsavex.okcam.net;

/**
 * Network state passed to NetStatusListener.onEvent.
 */
public enum ConnectStatus {
    /**
     * network available.
     */
    AVAILABLE,
    /**
     * network losing.
     */
    LOSING,

    /**
     * network lost.
     */
    LOST,

    /**
     * network unavailable.
     */
    UNAVAILABLE
}
