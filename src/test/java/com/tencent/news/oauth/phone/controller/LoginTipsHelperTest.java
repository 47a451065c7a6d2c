package com.tencent.news.oauth.phone.controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The text a user sees when binding, authorising or signing in fails: the action word comes from
 * whether it is an authorisation, the reason from the server's code, and any other code (or none)
 * asks to retry.
 */
public class LoginTipsHelperTest {

    @Test
    public void bindErrorNamesActionAndReason() {
        assertEquals("绑定失败，此账号已被绑定", LoginTipsHelper.INSTANCE.getBindErrorMessage("9003", false));
        assertEquals("授权失败，此账号是企鹅号或者已被绑定", LoginTipsHelper.INSTANCE.getBindErrorMessage("9002", true));
        assertEquals("授权失败，请重试", LoginTipsHelper.INSTANCE.getBindErrorMessage(null, true));
    }

    @Test
    public void loginErrorFallsBackToRetry() {
        assertEquals("登录失败，账号被禁用", LoginTipsHelper.INSTANCE.getLoginErrorMessage("40000"));
        assertEquals("登录失败，请重新打开此页面登录", LoginTipsHelper.INSTANCE.getLoginErrorMessage("9001"));
        assertEquals("登录失败，请重试", LoginTipsHelper.INSTANCE.getLoginErrorMessage("9003"));
        assertEquals("登录失败，请重试", LoginTipsHelper.INSTANCE.getLoginErrorMessage(null));
    }
}
