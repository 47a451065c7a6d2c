package com.tencent.news.share;

/**
 * String resource ids of the share entries' tips.
 */
public final class ShareStrings {

    /** The tip shown once a share went through. */
    public static final int shareSuccessTip = com.tencent.news.biz.share.R.string.share_success;

    private ShareStrings() {
    }
}
