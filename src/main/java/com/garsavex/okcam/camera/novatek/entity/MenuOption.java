/*
 * Mutable pair of a string id and an int index, read and written through getters and setters.
 */
package com.garsavex.okcam.camera.novatek.entity;

public class MenuOption {

    private String Id;
    private int Index;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }
}
