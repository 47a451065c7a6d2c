package com.tencent.msdk.dns;

import android.content.Context;

import com.tencent.msdk.dns.core.IpSet;

/**
 * Stands in for the resolver of the HTTP DNS SDK. There is no DNS server here: init keeps the
 * settings and logs, and every lookup answers an empty set, so callers fall back to their local
 * resolution. Nothing is sent.
 */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private volatile a_2 config;
    private volatile Context context;

    private d_2() {
    }

    /** The single resolver. */
    public static d_2 ʿ() {
        return INSTANCE;
    }

    /** Starts the resolver with {@code config}. */
    public void ˆ(Context context, a_2 config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.config = config;
        if (config != null && config.logSink != null && config.logLevel <= 4) {
            config.logSink.log(4, "HttpDns", "init appId " + config.appId + " (no service here)", null);
        }
    }

    /** The settings given at init, or null before. */
    public a_2 getConfig() {
        return config;
    }

    /** Looks {@code domain} up; with no service here the answer is always empty. */
    public IpSet ʻ(String domain) {
        return IpSet.EMPTY;
    }
}
