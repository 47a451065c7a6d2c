package com.tencent.news.share;

/**
 * String resource ids of the share entries' tips.
 */
public final class ShareStrings {

    /** The tip shown once a share went through. */
    public static final int shareSuccessTip = com.tencent.news.biz.share.R.string.share_success;

    /** The login page's guide word when a comment report waits for the login. */
    public static final int loginToReport = com.tencent.news.res.R.string.comment_login_to_report;

    private ShareStrings() {
    }
}
