package com.tencent.news.user;

/**
 * String resources of the user and login pages that callers read under this name.
 */
public final class UserStrings {
    /** The login page's guide word when a comment's up waits for the login. */
    public static final int loginToPraise = R.string.comment_login_to_praise;

    private UserStrings() {
    }
}
