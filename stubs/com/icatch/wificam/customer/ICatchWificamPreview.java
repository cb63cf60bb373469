// Stand-in for the iCatch Wi-Fi camera SDK's preview client (native SDK, not served): stream requests go over its session.
package com.icatch.wificam.customer;

public class ICatchWificamPreview {
    private final ICatchWificamSession session;

    ICatchWificamPreview(ICatchWificamSession session) {
        this.session = session;
    }

    public ICatchWificamSession getSession() {
        return session;
    }
}
