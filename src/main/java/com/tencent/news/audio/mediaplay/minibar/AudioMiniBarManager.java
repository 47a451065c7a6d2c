/*
 * Holds process-wide static state for the audio mini bar and drives it through the audio lifecycle
 * service and RxBus events. create builds a HalfMiniAudioPlayBar only while the business type is
 * "tingting". start either hands the work to AudioLifecycleApi or, when inactive or on another
 * business type, resets the state and announces it. stop and the post methods only publish
 * MiniPlayBarEvent codes and leave any reaction to subscribers.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.app.Activity;

import com.tencent.news.audio.api.AudioLifecycleApi;
import com.tencent.news.audio.api.AudioPlaybackApi;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.mediaplay.module.MiniPlayBarEvent;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;

public class AudioMiniBarManager {

    /**
     * Shared by all callers; stop clears it and the fallback branch of start sets it again.
     */
    public static boolean active = true;
    public static boolean playing = false;
    /**
     * Starts empty, so create returns null and start takes its fallback branch until that branch
     * has stored "tingting".
     */
    public static String currentBizType = "";

    public static MiniAudioPlayBar create(Activity activity, String pageType, String pageArticleId) {
        if (activity == null || !currentBizType.equalsIgnoreCase("tingting")) {
            return null;
        }
        return new HalfMiniAudioPlayBar(activity, pageType, pageArticleId);
    }

    public static void start() {
        // With the initial values (active true, type empty) the first call takes the else branch,
        // and a second call then reaches AudioLifecycleApi.
        if (active && isTingTingBiz()) {
            AudioPlaybackApi playbackApi = Services.get(AudioPlaybackApi.class);
            //若音频在播放且当前频道是音频频道，只需准备
            if (playbackApi != null && playbackApi.isAudioPlaying() && "news_news_audio".equals(ChannelNavigator.getTopChannel())) {
                Services.call(AudioLifecycleApi.class).prepare();
            } else {
                Services.call(AudioLifecycleApi.class).start();
            }
        } else {
            // Code 2 goes out before the state changes and code 1 after it, so subscribers receive
            // both events in that order.
            RxBus.getDefault().publish(new MiniPlayBarEvent(2));
            active = true;
            playing = true;
            currentBizType = "tingting";
            RxBus.getDefault().publish(new MiniPlayBarEvent(1));
        }
    }

    public static void stop() {
        active = false;
        playing = false;
        RxBus.getDefault().publish(new MiniPlayBarEvent(2));
        AudioPlayerManager.getInstance().cancelNotification();
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static boolean isTingTingBiz() {
        return currentBizType.equalsIgnoreCase("tingting");
    }

    public static void postStopEvent() {
        RxBus.getDefault().publish(new MiniPlayBarEvent(3));
    }

    public static void postPauseEvent() {
        RxBus.getDefault().publish(new MiniPlayBarEvent(4));
    }

    public static void postCloseEvent() {
        RxBus.getDefault().publish(new MiniPlayBarEvent(6));
    }
}
