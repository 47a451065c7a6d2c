/*
 * Static helper that takes a login result callback; its body performs no action.
 */
package com.tencent.news.oauth.common;

public final class LoginCallbackHelper {
    public static void dispatchCallback(final LoginResultCallback callback) {
        // 空实现
    }
}
