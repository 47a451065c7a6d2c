/*
 * Declares the callbacks a bonus page raises to its host over its lifetime, from the transition
 * and opening through video playback and button taps to closing and the end of the easter-egg
 * page. Playback and mute callbacks report whether audio is muted. Partial play reports the second
 * reached, and close reports a close type with the play duration. The two call-to-action callbacks
 * also pass a Context and a map of tracking parameters.
 */
package com.tencent.ams.adcore.gesture;

import android.content.Context;

import java.util.Map;

public interface AdDrawGestureBonusPageListener {

    /**
     * bonus视频播放结束，彩蛋页开始（回调）
     */
    void onBonusPageStart();

    /**
     * bonus视频播放结束，彩蛋页动画结束（回调）
     */
    void onBonusPageReady();

    /**
     * bonus页面打开
     */
    void onBonusPageOpen();

    /**
     * bonus页视频播放开始
     */
    void onBonusPageVideoPlayStart(boolean isMuted);

    /**
     * bonus页面播放完成
     */
    void onBonusPageVideoPlayFinish(boolean isMuted);

    /**
     * bonus页面播放未完成， playSecond表示播放到第几秒
     */
    void onBonusPageVideoPlayNotFinish(int playSecond);

    /**
     * 彩蛋页开始之前，bonus页面执行动画（回调）
     */
    void onBonusPageTransitStart();

    /**
     * bonus页面跳过按钮点击
     */
    void onBonusPageSkipButtonClick();

    /**
     * bonus页面重播按钮点击
     */
    void onBonusPageReplayButtonClick();

    /**
     * bonus页面静音按钮点击
     */
    void onBonusPageMuteButtonClick(boolean isMuted);

    /**
     * bonus页面行动号召按钮点击（播放过程）
     */
    void onBonusPagePlayingActionButtonClick(Context context, boolean isMuted,
            Map<String, String> trackParams);

    /**
     * bonus页面行动号召按钮点击（播放结束）
     */
    void onBonusPageEndActionButtonClick(Context context, boolean isMuted,
            Map<String, String> trackParams);

    /**
     * bonus页面关闭，closeType表示关闭类型
     */
    void onBonusPageClose(int closeType, long playDuration);

    /**
     * 彩蛋页播放完成回调
     */
    void onEastEggPlayFinish();
}
