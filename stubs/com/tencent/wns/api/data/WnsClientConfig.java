package com.tencent.wns.api.data;

/**
 * Stands in for the WNS SDK's client settings (outside code): app id and version strings.
 */
public class WnsClientConfig {
    public final int appId;
    public final String version;
    public final String qua;
    public final String releaseVersion;
    public final int build;

    public WnsClientConfig(int appId, String version, String qua, String releaseVersion, int build) {
        this.appId = appId;
        this.version = version;
        this.qua = qua;
        this.releaseVersion = releaseVersion;
        this.build = build;
    }
}
