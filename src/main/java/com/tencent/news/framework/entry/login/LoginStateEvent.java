package com.tencent.news.framework.entry.login;

/**
 * Posted on the RxBus when the home page learns of a new login state.
 */
public class LoginStateEvent {
    public final boolean isLoggedIn;
    public final boolean isSticky;

    public LoginStateEvent(boolean isLoggedIn, boolean isSticky) {
        this.isLoggedIn = isLoggedIn;
        this.isSticky = isSticky;
    }
}
