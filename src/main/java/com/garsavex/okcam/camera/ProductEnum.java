package com.garsavex.okcam.camera;

/**
 * Product model constants. Declaration order sets each ordinal.
 */
public enum ProductEnum {
    OK126, OK12601,OK12602, OK12603, OK12604, OK12605, OK12606, OK12607
}
