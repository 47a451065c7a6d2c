package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import android.content.Context;

/**
 * Parameters the whole player shares, set once by its host at start.
 */
public class TVKCommParams {

    private static volatile Context sApplicationContext;

    /**
     * Keeps the application context (of the given context) for the player's parts.
     */
    public static void setApplicationContext(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sApplicationContext = app != null ? app : context;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
