package com.tencent.ilive.giftpanelcomponent_interface.model;

/**
 * The viewer who sends gifts, as the panel fills its sends and reports with it.
 */
public class UserInfo {
    public long userId;
    public String nickname;
    public String avatarUrl;
    public int level;
    public int userType;
    public long sourceId;
    public int sourceType;
}
