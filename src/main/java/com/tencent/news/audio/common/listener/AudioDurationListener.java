package com.tencent.news.audio.common.listener;

import com.tencent.news.audio.report.DurationType;

/**
 * 播放时长相关的监听
 */
public interface AudioDurationListener {

    /**
     * 播放时长改变的响应
     * @param duration 播放时长
     */
    public void onDurationChanged(int duration);

    /**
     * 上报播放时长
     * @param type     时长类型
     * @param duration 播放时长
     */
    public void onReportDuration(@DurationType String type, long duration);


    /**
     * 播放状态改变
     * @param isPlaying 是否正在播放
     */
    public void onPlayingChanged(boolean isPlaying);

    /**
     * 播放列表全部完成
     */
    public void onListFinished();
}
