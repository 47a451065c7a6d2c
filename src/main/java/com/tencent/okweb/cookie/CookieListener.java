/*
 * A single-method callback that receives a string; DelegatingCookieListener forwards these calls.
 */
package com.tencent.okweb.cookie;

public interface CookieListener {
    void onCookieChanged(String str);
}
