// Stand-in for the iCatch Wi-Fi camera SDK's MJPG stream parameters (native SDK, not served).
package com.icatch.wificam.customer.type;

public class ICatchMJPGStreamParam {
    public final int width, height, bitrate, quality;

    public ICatchMJPGStreamParam() {
        this(640, 360, 5000000, 50);
    }

    public ICatchMJPGStreamParam(int width, int height, int bitrate, int quality) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.quality = quality;
    }

    @Override
    public String toString() {
        return "MJPG?W=" + width + "&H=" + height + "&BR=" + bitrate + "&Q=" + quality;
    }
}
