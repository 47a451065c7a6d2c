// Stand-in for RePlugin (outside code, not served): the config builder whose setters the host calls.
package com.qihoo360.replugin;

import com.tencent.news.dlplugin.ICustomConfig;

public class h extends RePluginConfig {

    public h ᴵ(boolean value) {
        verifyOption = value;
        return this;
    }

    public h ᐧ(boolean value) {
        persistOption = value;
        return this;
    }

    public h ٴ(boolean value) {
        moveOption = value;
        return this;
    }

    public h ـ(ICustomConfig config) {
        customConfig = config;
        return this;
    }
}
