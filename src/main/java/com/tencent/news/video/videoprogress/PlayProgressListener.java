package com.tencent.news.video.videoprogress;

/**
 * 视频播放进度监听
 *
 */
public interface PlayProgressListener {

    /**
     * 播放进度
     *
     * @param progress 进度 [1, 100]
     */
    void onProgress(long duration, long position, int progress);

    /**
     * 当前播放时间，单位[ms]
     */
    default void onPlayTime(long duration) {
    }

    /**
     * 当前时间与总时长
     */
    default void onPlayTime(long duration, long position) {
    }
}
