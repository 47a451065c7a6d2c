package com.tencent.qqlive.tvkplayer.tools.config;

/**
 * The Dolby Vision software rendering (DVMA) settings that the remote config delivers: the
 * renderer's config file, Base64 encoded ("" until the config gives one).
 */
public class TVKDVMAConfig {

    public static class DvmaConfig {
        /** The DVMA config file, Base64 encoded. */
        public static String config_file = "";
    }
}
