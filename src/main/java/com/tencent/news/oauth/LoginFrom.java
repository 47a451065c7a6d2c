package com.tencent.news.oauth;

/**
 * Guide words of the login page, by the place that opens it.
 */
public final class LoginFrom {
    /** The user center's login tip after the login expired (login/module/utils/LoginIndicatorHelper). */
    public static final int LOGIN_TIPS = com.tencent.news.R.string.login_expired_desc;

    private LoginFrom() {
    }
}
