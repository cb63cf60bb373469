package com.garsavex.questionlibrary;

/**
 * The command name logged with LogUtils.logCommand: the camera platform, or ALL for app-wide
 * steps.
 */
public enum PlatformEnum {
    ALL,
    NOVATEK
}
