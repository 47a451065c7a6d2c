package com.tencent.news.usergrowth.api.interfaces;

import android.app.Activity;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * User growth set-up, run by the home page once the privacy terms are agreed.
 */
@Api
public interface IUserGrowthInitService {
    void init(Activity activity);
}
