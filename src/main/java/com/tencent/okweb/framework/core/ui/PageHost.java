/*
 * Callbacks a hosting screen supplies: its activity, a WebConfig, and a way to close the page.
 */
package com.tencent.okweb.framework.core.ui;

import android.app.Activity;

import com.tencent.okweb.framework.config.WebConfig;

/**
 * 页面参数代理
 */
public interface PageHost {
    Activity getParentActivity();
    WebConfig createWebConfig();
    void closeCurrentPage();
}
