/*
 * Wi-Fi name prefixes listed as enum constants.
 */
package com.garsavex.okcam.camera;

public enum WifiNamePrefix {

    OK, DC, IIWEY, FOCUWAY,Dash, NVT, P8,DVR
}
