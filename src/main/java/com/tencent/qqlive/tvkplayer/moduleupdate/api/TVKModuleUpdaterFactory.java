package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdaterMgr;
import com.tencent.qqlive.tvkplayer.moduleupdate.TVKModuleUpdaterMgr;

/**
 * Makes the process's one module updater (with the default downloader) on first use.
 */
public final class TVKModuleUpdaterFactory {

    private static volatile ITVKModuleUpdaterMgr sModuleUpdaterMgr;

    private TVKModuleUpdaterFactory() {
    }

    /**
     * The module updater; null while there is no context to make it with.
     */
    public static ITVKModuleUpdaterMgr getModuleUpdaterMgr(Context context) {
        if (sModuleUpdaterMgr == null) {
            synchronized (TVKModuleUpdaterFactory.class) {
                if (sModuleUpdaterMgr == null) {
                    if (context == null) {
                        return null;
                    }
                    sModuleUpdaterMgr = new TVKModuleUpdaterMgr(context, null);
                }
            }
        }
        return sModuleUpdaterMgr;
    }
}
