package com.tencent.news.oauth.rx.event;

import java.io.Serializable;

/**
 * Posted when the refresh token of an account type ("WX", ...) turns expired or valid again.
 */
public class RefreshTokenExpiredEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public final boolean isExpired;
    public final String accountType;

    public RefreshTokenExpiredEvent(boolean isExpired, String accountType) {
        this.isExpired = isExpired;
        this.accountType = accountType;
    }
}
