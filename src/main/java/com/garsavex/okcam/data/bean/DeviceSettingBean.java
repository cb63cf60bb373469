/*
 * Setting entry built only from integer codes for cmd, func, name and icon, with an optional des
 * code.
 */
package com.garsavex.okcam.data.bean;

public class DeviceSettingBean {
    public int cmd;
    public int func;
    public int name;
    /**
     * Stays -1 when the four-argument constructor is used, which marks that no des code was given.
     */
    public int des = -1;
    public int icon;

    public DeviceSettingBean(int cmd, int func, int name, int icon) {
        this.cmd = cmd;
        this.func = func;
        this.name = name;
        this.icon = icon;
    }

    public DeviceSettingBean(int cmd, int func, int name, int des, int icon) {
        this.cmd = cmd;
        this.func = func;
        this.name = name;
        this.des = des;
        this.icon = icon;
    }
}
