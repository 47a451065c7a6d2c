package com.tencent.news.audioplay.common.listener;

/**
 * Lower-level event sink fed by AudioEventDispatcher.
 */
public interface AudioEventListener {

    /**
     * 当播放出错时
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onErrorEvent(int errorCode, String errorMsg);

    /**
     * 当播放器提供的播放进度改变时
     *
     * @param progress 播放进度
     */
    void onProgressEvent(int progress);

    /**
     * 当播放进度改变时
     *
     * @param position 播放位置
     */
    void onPositionEvent(long position);

    /**
     * 当播放器提供的缓冲进度改变时
     *
     * @param percent  缓冲百分比
     * @param isPlayable 是否可播放
     */
    void onBufferEvent(int percent, int isPlayable);
}
