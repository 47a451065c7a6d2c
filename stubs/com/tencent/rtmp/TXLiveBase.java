package com.tencent.rtmp;

import android.content.Context;

/**
 * Stands in for the LiteAV SDK's global entry (the native live engine). It keeps the licence
 * address and key and the listener it is given; no licence is ever loaded, since the engine is
 * not present.
 */
public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;

    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public static TXLiveBaseListener getListener() {
        return listener;
    }

    public void setLicence(Context context, String url, String key) {
        this.licenceUrl = url;
        this.licenceKey = key;
    }
}
