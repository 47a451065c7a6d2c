// Stand-in for RePlugin (outside code, not served): the framework's options, kept as set.
package com.qihoo360.replugin;

import android.content.Context;

import com.tencent.news.dlplugin.ICustomConfig;

public class RePluginConfig {

    RePluginCallbacks callbacks;

    boolean verifyOption;

    boolean persistOption;

    boolean moveOption;

    boolean extractDexOption;

    ICustomConfig customConfig;

    public RePluginCallbacks getCallbacks() {
        return callbacks;
    }

    /** Whether a plug-in's dex is extracted before its class loader is built. */
    public boolean ˋ() {
        return extractDexOption;
    }

    /** Whether the context may use plug-in services: the custom config decides where one is set. */
    public boolean ˈ(Context context) {
        ICustomConfig config = customConfig;
        return config == null || config.hasAuthority(context);
    }
}
