package com.tencent.ilivesdk.supervisionservice_interface.model;

/**
 * One reason of the ban or kick-out menu: the id sent with the request and its label.
 */
public class BanChatItem {
    public int value;
    public String label;

    public BanChatItem(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
