package com.tencent.news.oauth;

import com.tencent.news.R;

/**
 * Resources of the account code that the publishing code shows.
 */
public final class OAuthRes {

    private OAuthRes() {
    }

    /** The tip shown when a weibo could not be published. */
    public static final int publishErrorTip = R.string.oauth_publish_error_tip;
}
