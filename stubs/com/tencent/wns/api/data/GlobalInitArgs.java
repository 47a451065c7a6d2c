package com.tencent.wns.api.data;

/**
 * Stands in for the WNS SDK's global start arguments (outside code): the relay host.
 */
public class GlobalInitArgs {
    private final String host;

    public GlobalInitArgs(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
