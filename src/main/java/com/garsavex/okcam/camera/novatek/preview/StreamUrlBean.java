/*
 * Holds the movie and photo live view link strings, and toString prints both.
 */
package com.garsavex.okcam.camera.novatek.preview;

public class StreamUrlBean {
    public String MovieLiveViewLink;
    public String PhotoLiveViewLink;

    @Override
    public String toString() {
        return "StreamUrlBean{" +
                "MovieLiveViewLink='" + MovieLiveViewLink + '\'' +
                ", PhotoLiveViewLink='" + PhotoLiveViewLink + '\'' +
                '}';
    }
}
