package com.tencent.ilivesdk.giftservice_interface.model;

/**
 * The gift inside a blind box: its id, type and name.
 */
public class GiftItem {
    public int id;
    public int type;
    public String name;
}
