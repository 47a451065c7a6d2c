package com.tencent.httpdns.httpdns3.logic;

import android.text.TextUtils;

/**
 * The HTTP DNS server settings: the server's address; lookups run only while one is set.
 */
public class BuilderAccessTag {

    private static final BuilderAccessTag instance = new BuilderAccessTag();

    private volatile String serverHost;

    public static BuilderAccessTag getInstance() {
        return instance;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getServerHost() {
        return serverHost;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(serverHost);
    }
}
