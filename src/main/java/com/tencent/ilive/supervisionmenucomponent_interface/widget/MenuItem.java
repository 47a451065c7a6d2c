package com.tencent.ilive.supervisionmenucomponent_interface.widget;

/**
 * One entry of the supervision menu: the id its listener acts on and the label shown.
 */
public class MenuItem {
    public int value;
    public String label;

    public MenuItem(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
