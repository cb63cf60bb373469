package com.garsavex.okcam.camera.sunplus.bean;

/**
 * Result of a stream start: FALSE failed, NORMAL started, ABNORMAL started in a degraded way.
 */
public enum Tristate {
    FALSE, NORMAL, ABNORMAL
}
