package com.tencent.dcl.eventreport.net.resp;

/** The key the API hands out for the app. */
public class TokenKey {
    private String key;

    public String getKey() {
        return key;
    }
}
