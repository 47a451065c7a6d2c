package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

/**
 * A gift sender's user info, as the banner shows it.
 */
public class ConsumerUserInfo {
    public long uin;
    public String nickName;
    public String userLogoId;
    public String avatarUrl;
}
