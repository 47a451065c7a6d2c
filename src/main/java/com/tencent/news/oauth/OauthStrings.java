package com.tencent.news.oauth;

import com.tencent.news.R;

/**
 * String resources of the account code.
 */
public final class OauthStrings {

    private OauthStrings() {
    }

    /** The nick shown for an account that has none of its own. */
    public static final int nickDefault = R.string.oauth_nick_default;

    /** The line telling that signing in is needed to see the privacy settings. */
    public static final int n_login_desc_privacy = R.string.oauth_login_desc_privacy;
}
