package com.tencent.news.biz.push.api;

import android.app.Activity;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Push guide dialogs of the home page: offered when the home page shows, told when it pauses.
 */
@Api
public interface IPushDialogService {
    void showPushGuide(Activity activity);

    void onMainPause();
}
