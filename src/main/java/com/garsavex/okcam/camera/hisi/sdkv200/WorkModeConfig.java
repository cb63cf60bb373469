/*
 * A plain data holder with no behaviour: whoever reads the camera's work-mode settings writes
 * these public fields, and screens read them back.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

/**
 * Current value and capability list (comma separated) of each work mode's settings.
 */
public class WorkModeConfig {
    /**
     * Each setting is a pair: the bare name holds the value in use, and the name ending in Values
     * holds the list. Both stay null until assigned, and nothing checks that the value is in its
     * list.
     */
    public String videoNormalResolution;
    public String videoNormalResolutionValues;
    public String videoLoopResolution;
    public String videoLoopResolutionValues;
    public String videoLoopType;
    public String videoLoopTypeValues;
    public String videoTimelapseResolution;
    public String videoTimelapseResolutionValues;
    public String videoPhotoMode;
    public String videoPhotoModeValues;
    public String videoSlowResolution;
    public String videoSlowResolutionValues;
    public String photoSingleResolution;
    public String photoSingleResolutionValues;
    public String photoTimerResolution;
    public String photoTimerResolutionValues;
    public String multiBurstResolution;
    public String multiBurstResolutionValues;
    public String multiTimelapseResolution;
    public String multiTimelapseResolutionValues;
}
