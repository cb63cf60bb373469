package com.garsavex.libcommon.net.http;

/**
 * A reply the server marked as failed: its code and message.
 */
public class ServerException extends RuntimeException {
    public String message;
    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
