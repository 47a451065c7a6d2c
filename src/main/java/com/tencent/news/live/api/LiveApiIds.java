/*
 * Holds one integer id, fixed once by the static initializer when the class loads.
 */
package com.tencent.news.live.api;

public final class LiveApiIds {
    public static final int LIVE_API_ID;

    static {
        LIVE_API_ID = 2131755859;
    }
}
