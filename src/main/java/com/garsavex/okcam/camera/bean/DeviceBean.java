/*
 * Pairs a device name with an int icon value and a selection flag that starts false and changes
 * only through setSelected.
 */
package com.garsavex.okcam.camera.bean;

public class DeviceBean {
    public String name;
    public int icon;
    private boolean isSelected=false;

    public DeviceBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public boolean isSelected() {
        return isSelected;
    }
}
