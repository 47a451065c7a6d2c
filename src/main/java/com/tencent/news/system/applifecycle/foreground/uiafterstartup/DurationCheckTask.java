/*
 * Restarts foreground time tracking and resumes foreground-only work. execute7 starts the app stay
 * timer and stamps the wall-clock and elapsed-realtime entry points in AppLifecycleManager. It
 * then starts the usage and exposure timers and resets channel navigation and the subscription
 * prompter's counter. Last, it handles picture-in-picture, audio and emoji looping.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.boot.Task2;
import com.tencent.news.live.PipControl;
import com.tencent.news.managers.AppUsageTimer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.system.applifecycle.AppLifecycleManager;
import com.tencent.news.ui.emojiinput.controller.EmojiLooper;
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionPrompter;

public class DurationCheckTask extends Task2 {
    public DurationCheckTask() {
        super("ForeDurationCheckTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15192, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15192, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The timer is keyed by the string app in the shared TimerPool.
        TimerPool.getInstance().start("app");
        /**
         * 切换到前台时间戳
         */
        AppLifecycleManager.getInstance().markCurrentTime();

        /**
         * 切换到前台开机时间
         */
        AppLifecycleManager.getInstance().markElapsedRealtime();

        /**
         * 开始记录APP使用时长
         */
        AppUsageTimer.onForeground();

        // Exposure timing starts only after both foreground timestamps have been recorded.
        ReuseExposureCache.startTimer();

        ChannelNavigator.getInstance().reset();

        ChannelSubscriptionPrompter.getTimeCounter().onForeground();

        // Services.get can return null, so picture-in-picture is started only when the service
        // exists, with foreground given as the reason.
        PipControl pipControl = Services.get(PipControl.class);
        if (pipControl != null) {
            pipControl.startPip("foreground");
        }

        // Records foreground as the stop reason only when the play list reports that audio is
        // paused. Audio that is playing is left alone.
        if (PlayListManager.getInstance().isAudioPaused()) {
            AudioPlayerManager.getInstance().recordStopReason("foreground");
        }

        // Emoji looping resumes last, after all timers have started.
        EmojiLooper.INSTANCE.resumeLoop();

    }
}
