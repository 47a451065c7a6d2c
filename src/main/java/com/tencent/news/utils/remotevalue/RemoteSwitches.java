package com.tencent.news.utils.remotevalue;

/**
 * Remote switches of the home page.
 */
public final class RemoteSwitches {

    private RemoteSwitches() {
    }

    /** Whether a cold start preloads the user center tab; no remote value switches it off. */
    public static boolean isColdStartPreloadEnabled() {
        return true;
    }
}
