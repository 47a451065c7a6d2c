package com.tencent.thumbplayer.core.downloadproxy.api;

/**
 * Stand-in of the download proxy SDK's init parameters; the values are kept as given.
 */
public class TPDLProxyInitParam {

    public final int platform;
    public final String appVersion;
    public final String guid;
    public final String cacheDir;
    public final String dataDir;
    public final String config;

    public TPDLProxyInitParam(int platform, String appVersion, String guid) {
        this(platform, appVersion, guid, "", "", "");
    }

    public TPDLProxyInitParam(int platform, String appVersion, String guid, String cacheDir, String dataDir,
            String config) {
        this.platform = platform;
        this.appVersion = appVersion;
        this.guid = guid;
        this.cacheDir = cacheDir;
        this.dataDir = dataDir;
        this.config = config;
    }
}
