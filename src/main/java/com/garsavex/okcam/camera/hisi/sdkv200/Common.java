package com.garsavex.okcam.camera.hisi.sdkv200;

/**
 * The v200 stack shares the rev200 constants and types (BatteryInfo, DeviceWorkState, Result,
 * workModeToInt).
 */
public class Common extends com.garsavex.okcam.camera.hisi.sdkrev200.Common {
}
