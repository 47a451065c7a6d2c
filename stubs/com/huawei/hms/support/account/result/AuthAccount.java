package com.huawei.hms.support.account.result;

/** Stand-in for the Huawei HMS signed-in account of the same name (outside SDK): the account's fields. */
public class AuthAccount {
    private String familyName;
    private int gender;
    private String avatarUriString;
    private String displayName;
    private String openId;
    private String uid;
    private String unionId;
    private String idToken;

    public String getFamilyName() {
        return familyName;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getIdToken() {
        return idToken;
    }
}
