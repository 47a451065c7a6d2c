package com.tencent.news.audioplay.common.listener;

import com.tencent.news.audioplay.common.QNAudioStatus;

/**
 * Status, progress and buffer callbacks; progress and buffer come from timer ticks, not from
 * player events.
 */
public interface PlaybackListener<U> {
    /**
     * 当播放器状态改变时触发
     *
     * @param status {@link QNAudioStatus}
     * @param source 音频源
     */
    void onPlayStatusChange(@QNAudioStatus int status, U source);

    /**
     * 当播放器提供的播放进度改变时触发
     *
     * @param progress 播放进度
     * @param duration 总时长
     * @param source 音频源
     */
    void onProgressUpdate(double progress, double duration, U source);


    /**
     * 当播放器提供的缓冲进度改变时触发
     *
     * @param buffer   缓冲进度
     * @param duration 总时长
     * @param source 音频源
     */
    void onBuffer(double buffer, double duration, U source);
}
