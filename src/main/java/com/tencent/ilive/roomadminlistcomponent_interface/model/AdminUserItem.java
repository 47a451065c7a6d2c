package com.tencent.ilive.roomadminlistcomponent_interface.model;

/**
 * One admin of the room, as the admin list shows it.
 */
public class AdminUserItem {
    public long userId;
    public String nickName;
    public String headUrl;
}
