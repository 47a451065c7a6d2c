package com.tencent.qqlive.tvkplayer.tools.config;

/**
 * The player's tunable settings. A value of 0 leaves the player engine's own default.
 */
public class TVKMediaPlayerConfig {

    public static class PlayerConfig {
        /** Buffered duration (ms) an ad video gathers before it starts; 0: engine default. */
        public static int buffer_pool_ad = 0;
        /** Buffering time (ms) after which an ad video counts as stuck; 0: engine default. */
        public static int buffer_timeout_for_ad_ms = 0;
        /** Whether the player plays the ads of a video (pre-roll etc.); the app switches it. */
        public static boolean is_ad_on = true;
        /** Seconds the player waits for the ad answer of an online video. */
        public static int get_ad_timeout_sec = 5;
        /** Seconds the player waits for the ad answer of a downloaded (offline) video. */
        public static int offline_get_ad_timeout_sec = 3;
        /** Whether the asset player plays through the local download proxy (when it is loaded). */
        public static boolean qqlive_asset_player_use_proxy = true;
    }
}
