// Stands in for GeneralPlus GPCamLib's GPCameraStatus: the live stream chosen from the first status reply.
package generalplus.com.GPCamLib;

public class GPCameraStatus {
    /** Null until the first status reply picks rtsp:// or http:// on port 8080. */
    public static String URL_STREAM;
    public static boolean IS_RTSP;
}
