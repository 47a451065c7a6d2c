package com.tencent.ilivesdk.giftservice_interface.model;

/**
 * A tab of the gift list: its type (the tab id the gifts name) and its name.
 */
public class TabInfo {
    public int type;
    public String name;
}
