package com.tencent.news.oauth;

/**
 * String resources of the login (oauth) module, by the names its callers use.
 */
public final class OAuthStrings {
    /** The prompt of a login guard opened when a request needs a signed-in user. */
    public static final int please_login = com.tencent.news.R.string.please_login;

    /** The loading tip shown while the phone login runs. */
    public static final int loginLoadingTips = com.tencent.news.R.string.login_loading_message;

    /** The loading tip shown while the phone login jumps on to the next page. */
    public static final int jumpLoadingTips = com.tencent.news.R.string.login_jump_loading_message;

    private OAuthStrings() {
    }
}
