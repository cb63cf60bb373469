/*
 * A bare holder of public String fields with no methods or initial values, so every field stays
 * null until the code that uses it assigns one.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

public class WorkModeConfig {
    public String videoNormalResolution;
    public String videoNormalResolutionValues;
    public String videoSplitTime;
    public String videoSplitTimes;
    public String photoSingleResolution;
    public String photoSingleResolutionValues;
    public String videoNormalCodec;
    public String videoNormalCodecValues;
    public String videoNormalEncPayloadType;
    public String videoNormalEncPayloadTypes;
    public String videoNormalFlip;
    public String videoNormalFlips;
}
