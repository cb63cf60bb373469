/*
 * Static flags for preview decoding and audio output, shared across the process.
 */
package com.garsavex.okcam.camera.sunplus.data;

/**
 * Process-wide preview switches.
 */
public class GlobalInfo {
    public static boolean enableSoftwareDecoder = true;
    public static boolean forbidAudioOutput;
}
