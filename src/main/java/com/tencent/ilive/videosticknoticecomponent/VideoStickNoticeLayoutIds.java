/*
 * Holds the layout resource id the notice component inflates into its ViewStub.
 */
package com.tencent.ilive.videosticknoticecomponent;

public final class VideoStickNoticeLayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131495695;
    }
}
