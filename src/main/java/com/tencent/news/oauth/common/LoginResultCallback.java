/*
 * Callback with one method each for login success, cancel and failure.
 */
package com.tencent.news.oauth.common;

/**
 * 登录结果回调，成功、取消、失败
 */
public interface LoginResultCallback {

    public void onSuccess();

    public void onCancel();

    public void onFail();
}
