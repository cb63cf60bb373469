/*
 * Constants for an image cache: a folder name and a 150,000,000-byte size limit.
 */
package com.garsavex.okcam.util;

public class GlideCatchConfig {

    /**
     * glide缓存路径
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";

    /**
     * glide缓存大小 150m
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;
}
