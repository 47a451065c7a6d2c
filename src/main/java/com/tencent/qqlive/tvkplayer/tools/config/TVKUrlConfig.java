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
    public static void ʿ(int index) {
        cgiEnvIndex = index;
    }
}
