/*
 * Runs the UI-side steps for entering the background, in a fixed order. First the UI helper is
 * told, then the cold-launch flag is updated. Next the app context sends the
 * "com.tencent.news.enter.background" broadcast, and last an EnterBackgroundEvent is posted on
 * RxBus for subscribers inside the process.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import android.content.Intent;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boot.Task2;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.BackgroundUiHelper;
import com.tencent.news.ui.EnterBackgroundEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.status.ProcessStatus;

/**
 * 切到后台时发出界面相关的通知
 */
public class BackgroundEventTask extends Task2 {
    public BackgroundEventTask() {
        super("BackgroundEventTask");
    }

    @Override
    public void execute7() {
        BackgroundUiHelper.onEnterBackground();
        // The cold-launch flag is cleared only while at least one activity is counted. With zero
        // activities the flag keeps its current value.
        if (ActivityMonitor.getActivityCount() > 0) {
            ProcessStatus.setColdLaunch(false);
        }

        final Intent intent = new Intent();
        intent.setAction("com.tencent.news.enter.background");
        BroadcastUtil.sendBroadcastSafely(AppUtil.getAppContext(), intent);

        // 通知已切到后台
        RxBus.getInstance().post(new EnterBackgroundEvent());
    }
}
