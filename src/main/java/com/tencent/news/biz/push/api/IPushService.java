package com.tencent.news.biz.push.api;

import android.app.Activity;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Push hooks of the home page: told when the home page shows.
 */
@Api
public interface IPushService {
    void onMainShow(Activity activity);
}
