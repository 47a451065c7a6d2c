package com.tencent.news.commonutils;

/**
 * Whether the home page has a pop dialog up, so a second one is not opened over it.
 */
public final class DialogShowingState {

    private static volatile boolean showing;

    private DialogShowingState() {
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void set(boolean isShowing) {
        showing = isShowing;
    }
}
