/*
 * Command reply pairing Cmd with a Value that stays -1 when no value was set.
 */
package com.garsavex.okcam.data.bean;

public class SetResponse {
    public int Value = -1;
    public int Cmd;
}
