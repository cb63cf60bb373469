package com.garsavex.okcam.camera.hisi.sdkv200;

/**
 * Same command CGI as the rev200 stack.
 */
public class Command extends com.garsavex.okcam.camera.hisi.sdkrev200.Command {
}
