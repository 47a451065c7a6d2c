/*
 * Stops or records the timing and usage counters when the app goes to the background. It restarts
 * the launch timer and records why audio stopped, then starts picture-in-picture if that service
 * exists. After that it moves the channel navigator and subscription timer to background mode,
 * stops app usage timing, clears per-item retention timing and pauses emoji animation.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.boot.Task2;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.live.PipControl;
import com.tencent.news.managers.AppUsageTimer;
import com.tencent.news.newslist.behavior.ListItemRetentionTimeBehavior;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.report.LaunchTimer;
import com.tencent.news.ui.emojiinput.controller.EmojiLooper;
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionPrompter;

/**
 * 上报时长，也有一定修改用户相关信息
 */
public class BgDurationReportTask extends Task2 {
    public BgDurationReportTask() {
        super("BgDurationReportTask");
    }

    @Override
    public void execute7() {
        LaunchTimer.getInstance().recordStart();
        // The "background" stop reason is recorded only when the playlist reports audio already
        // paused.
        if (PlayListManager.getInstance().isAudioPaused()) {
            AudioPlayerManager.getInstance().recordStopReason("background");
        }
        // PipControl may not be registered, so the null check skips picture-in-picture instead of
        // failing.
        PipControl pipControl = Services.get(PipControl.class);
        if (pipControl != null) {
            pipControl.startPip("background");
        }

        ChannelNavigator.getInstance().switchToBackground();
        ChannelSubscriptionPrompter.getTimeCounter().onBackground();

        AppUsageTimer.onBackground();
        ListItemRetentionTimeBehavior.clearAll();
        //退到后台 表情暂停播放
        EmojiLooper.INSTANCE.pauseLoop();
    }
}
