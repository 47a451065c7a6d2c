package com.tencent.news.usergrowth.api.interfaces;

import android.app.Activity;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * User growth's say on the home page's back key: true when it took the key.
 */
@Api
public interface IBackKeyInterceptor {
    boolean intercept(Activity activity, int keyCode);
}
