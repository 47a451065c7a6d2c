package com.tencent.cosupload.bean;

/**
 * The upload service's app id and the public key that upload requests are signed with.
 */
public class Key {

    private String aiseeAppid;
    private String key;

    public String getAiseeAppid() {
        return aiseeAppid;
    }

    public String getKey() {
        return key;
    }
}
