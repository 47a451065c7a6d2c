package com.tencent.ams.adcore.mma.api;

import android.content.Context;

/**
 * Stand-in for the MMA third-party ad monitoring library (outside code). The real library fetches
 * its monitoring config from the config url and adds device parameters to the monitor urls of the
 * companies listed there. Here no config is fetched (nothing is sent), so no company is known and
 * a monitor url is handed back unchanged.
 */
public class Countly {

    private static final Countly INSTANCE = new Countly();

    private Context context;
    private String configUrl;

    private Countly() {
    }

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String configUrl) {
        this.context = context == null ? null : context.getApplicationContext();
        this.configUrl = configUrl;
    }

    public synchronized String getReportUrl(String url) {
        return url;
    }
}
