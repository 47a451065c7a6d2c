package com.tencent.ilive.supervisionmenucomponent_interface.widget;

/**
 * The user a supervision menu acts on, as its header shows him.
 */
public class SupervisionMenuUser {
    public String nickName;
    public String avatarUrl;
}
