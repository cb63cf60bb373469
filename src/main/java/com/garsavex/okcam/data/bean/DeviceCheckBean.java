/*
 * Pairs a name with an option code and a state that starts at 0 until changed.
 */
package com.garsavex.okcam.data.bean;

public class DeviceCheckBean {
    public String name;
    public int option;
    public int state = 0;

    public DeviceCheckBean(String name, int option) {
        this.name = name;
        this.option = option;
    }
}
