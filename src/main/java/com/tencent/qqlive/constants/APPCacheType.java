package com.tencent.qqlive.constants;

/**
 * Kinds of cached data; each kind has its own cache directory.
 */
public enum APPCacheType {
    IMAGES,
    CGI,
    SEARCH,
    SPLASH,
    PLAY_HISTORY
}
