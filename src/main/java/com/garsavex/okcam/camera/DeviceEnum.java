/*
 * Declares three device constants, in order OK838SE, P830, ZD68.
 */
package com.garsavex.okcam.camera;

public enum   DeviceEnum {
    OK838SE,
    P830,
    ZD68,
}
