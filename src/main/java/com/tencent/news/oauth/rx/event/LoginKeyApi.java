/*
 * Declares the same two key-name lookups that QqLoginKeys provides as static methods.
 */
package com.tencent.news.oauth.rx.event;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface LoginKeyApi {
    String getUinKey();
    String getSkeyKey();
}
