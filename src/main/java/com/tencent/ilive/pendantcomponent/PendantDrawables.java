/*
 * Holds the drawable resource ID used for the pendant's new badge.
 */
package com.tencent.ilive.pendantcomponent;

public final class PendantDrawables {
    public static final int badgeDrawable;

    static {
        badgeDrawable = R.drawable.live_pendant_new_badge;
    }
}
