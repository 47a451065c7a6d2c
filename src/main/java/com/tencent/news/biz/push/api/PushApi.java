/*
 * Declares the push operations marked @Api: starting and refreshing push registration, reading
 * push values and intent data, handling push intents and activities, checking notifications and
 * opening settings. PushApiServiceImpl implements it.
 */
package com.tencent.news.biz.push.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.news.qnrouter.annotation.Api;

import kotlin.jvm.functions.Function0;

@Api
public interface PushApi {
    void openSysPushSettingPage(Context context);
    void openPushSettingPage();
    boolean isPushEnabled();
    String getPushDataFromIntent(Intent intent);
    void runWhenPushReady(Function0 task);
    String getPushChannelId();
    void handleActivityPush(Activity activity);
    void startPushService();
    String getPushTag();
    void handlePushIntent(Intent intent);
    void refreshPushState();
    boolean checkNotifyEnabled(Context context, boolean reportIgnoreStatus);
}
