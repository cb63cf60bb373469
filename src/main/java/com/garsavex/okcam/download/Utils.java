/*
 * Holds one helper that closes any Closeable while skipping null and swallowing an IOException.
 */
package com.garsavex.okcam.download;

import java.io.Closeable;
import java.io.IOException;

class Utils {
    /** Closes quietly; null is allowed. */
    static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
