package com.garsavex.okcam.camera.hisi.net;

/**
 * Status and body of one GET; statusCode -1 when the camera did not answer.
 */
public class HttpResult {
    public int statusCode = -1;
    public String content = "";
}
