package com.tencent.ilivesdk.supervisionservice_interface.model;

/**
 * The user of a ban or kick-out record.
 */
public class SpvSimpleUserInfo {
    public long uid;
    public Gender gender;
    public String nickName;
    public String faceUrl;

    @Override
    public String toString() {
        return "SpvSimpleUserInfo{uid=" + uid + ", gender=" + gender + ", nickName=" + nickName
                + ", faceUrl=" + faceUrl + "}";
    }

    public enum Gender {
        MAN,
        WOMAN
    }
}
