package com.tencent.qqlive.tvkplayer.tools.config;

/**
 * The player's CGI server environment: which server set (production, test ...) the video info
 * requests go to, chosen by index (the debug setting in TvkCgiEnv).
 */
public class TVKUrlConfig {

    private static volatile int cgiEnvIndex = 0;

    /**
     * Selects the server environment by index; 0 is production.
     */
    public static void setCgiEnvIndex(int index) {
        cgiEnvIndex = index;
    }

    private static final java.util.Map<String, String> URLS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Sets the address of a named server (from the remote config); null removes it. */
    public static void setUrl(String key, String url) {
        if (key == null) {
            return;
        }
        if (url == null) {
            URLS.remove(key);
        } else {
            URLS.put(key, url);
        }
    }

    /** The address of a named server, or "" while none is configured. */
    public static String getUrl(String key) {
        String url = key == null ? null : URLS.get(key);
        return url == null ? "" : url;
    }

    /** The server environment index in use; 0 is production. */
    public static int getCgiEnvIndex() {
        return cgiEnvIndex;
    }
}
