package com.tencent.qmethod.monitor.config;

/**
 * Stands in for the privacy-monitor SDK's rules of an API call in the background and in the
 * foreground (the values the app uses).
 */
public enum GeneralRule {
    BACK_STORAGE_AND_FRONT_STORAGE,
    BACK_CACHE_ONLY_AND_FRONT_STORAGE,
    BACK_NORMAL_AND_FRONT_NORMAL,
    BACK_BAN_AND_FRONT_BAN,
    BACK_CACHE_ONLY_AND_FRONT_NORMAL,
    BACK_BAN_AND_FRONT_NORMAL,
    BACK_CACHE_AND_FRONT_CACHE
}
