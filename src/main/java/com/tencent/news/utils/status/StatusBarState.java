package com.tencent.news.utils.status;

/**
 * State of the app's main page that the status bar handling follows.
 */
public final class StatusBarState {

    /** Set when the main page exits. */
    private static volatile boolean exiting;

    private StatusBarState() {
    }

    public static void setExiting(boolean isExiting) {
        exiting = isExiting;
    }
}
