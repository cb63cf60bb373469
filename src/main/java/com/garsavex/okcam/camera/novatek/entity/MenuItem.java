package com.garsavex.okcam.camera.novatek.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One setting of the camera's menu (3031 reply): its command, its name and the options it offers.
 */
public class MenuItem {
    public int cmd;
    public String name;
    public List<MenuOption> options = new ArrayList<>();
}
