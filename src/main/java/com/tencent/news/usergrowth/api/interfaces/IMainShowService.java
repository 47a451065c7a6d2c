package com.tencent.news.usergrowth.api.interfaces;

import android.view.View;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * User growth hook told when the home page shows, with the home page's root view.
 */
@Api
public interface IMainShowService {
    void onMainShown(View rootView);
}
