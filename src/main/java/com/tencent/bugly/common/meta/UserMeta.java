package com.tencent.bugly.common.meta;

/**
 * Who the reports are about: the user's id (uin) in the app.
 */
public class UserMeta {

    public String uin = "";

    public UserMeta() {
    }

    public UserMeta(String uin) {
        this.uin = uin == null ? "" : uin;
    }
}
