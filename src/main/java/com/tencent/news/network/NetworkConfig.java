package com.tencent.news.network;

/**
 * The network settings requests are built from: the base url of the news API, which is the read
 * host of the active {@link HostConfig} urls (so a swapped host set is followed at once).
 */
public class NetworkConfig {
    private static final NetworkConfig INSTANCE = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    /** The base url API paths are appended to, ending with "/". */
    public String getBaseUrl() {
        return HostConfig.getUrls().getRHost();
    }
}
