/*
 * Abstract user holder giving user info, state checks, cookies and URL parameters.
 */
package com.tencent.news.oauth.common;

import com.tencent.news.oauth.model.UserInfo;

/**
 * 统一定义的用户基础对象接口抽象类。
 */
public abstract class BaseUserInfoHolder implements CookieProvider {
    public abstract UserInfo getUserInfo();

    public abstract boolean checkUserState(int state);
}
