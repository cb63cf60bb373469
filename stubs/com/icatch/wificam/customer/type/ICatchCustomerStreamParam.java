// Stand-in for the iCatch Wi-Fi camera SDK's custom (RTSP) stream parameters (native SDK, not served).
package com.icatch.wificam.customer.type;

public class ICatchCustomerStreamParam {
    public final int port;
    public final String param;

    public ICatchCustomerStreamParam(int port, String param) {
        this.port = port;
        this.param = param;
    }

    @Override
    public String toString() {
        return param + "&PORT=" + port;
    }
}
