package com.tencent.news.utils.status;

/**
 * App states that decide whether startup steps run.
 */
public final class AppStatus {

    private AppStatus() {
    }

    /** Whether the news page injection is left out; nothing switches it off. */
    public static boolean shouldSkipInjection() {
        return false;
    }
}
