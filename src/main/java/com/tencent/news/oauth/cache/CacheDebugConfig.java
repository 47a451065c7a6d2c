package com.tencent.news.oauth.cache;

import android.content.Context;

import com.tencent.news.utils.AppUtil;

/**
 * Debug switches of the account caches, kept in the config preferences beside the other debug
 * switches of the login code ("sp_config").
 */
public final class CacheDebugConfig {

    private CacheDebugConfig() {
    }

    /** Whether a debug build puts a fake WeChat token into the cached OAuth, to test token errors. */
    public static boolean isFakeTokenEnabled() {
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .getBoolean("debug_fake_token", false);
    }
}
