package com.garsavex.okcam.camera;

/**
 * Device connection, recording and preview events. Declaration order sets each ordinal.
 */
public enum EventEnum {
    CONNECTED,  //设备已连接
    DISCONNECTED, //设备已断开
    START_RECORD, //开始录制
    STOP_RECORD,  //停止录制
    CHANGE_TO_RECORD_MODE, //切换到录制模式
    START_PREVIEW,//开始预览
    STOP_PREVIEW  //停止预览
}
