package com.tencent.news.audio.common.listener;

import com.tencent.news.audioplay.common.listener.AudioEventListener;
import com.tencent.news.audioplay.common.listener.PlayEventListener;
import com.tencent.news.tts.core.TtsCoreListener;

import org.jetbrains.annotations.NotNull;

/**
 * 播放状态的监听
 */
public interface AudioPlayerListener extends TtsCoreListener, PlayEventListener, AudioEventListener {

    /**
     * 播放状态变化更新，为true播放中，为false暂停播放
     *
     * @param isPlaying 播放状态变化的播放状态
     * @param albumId   播放状态变化的albumId
     * @param programId 播放状态变化的programId
     */
    void onPlayStateChanged(boolean isPlaying, String albumId, String programId);

    /**
     * 播放进度改变
     */
    void onPlayProgress(long currentPosition, long duration, String albumId);

    /**
     * seek完成的监听
     * @param targetPosition seek的结果
     * @param oldPosition seek前的进度
     */
    void onSeekComplete(long targetPosition, long oldPosition);


    /**
     * 更新专辑切换的状态
     *
     * @param tag     专辑切换的type
     * @param albumId 完成切换专辑的id
     */
    void onAlbumSwitched(@NotNull String tag, long albumId);


    /**
     * 播放出错
     *
     * @param errorType 错误类型
     * @param tag       专辑切换的type
     */
    void onPlayError(String errorType, String tag);


    /**
     * 此专辑播放结束的后置动作
     *
     * @param albumId 完成播放的专辑Id
     */
    void onPlayFinished(long albumId);


    /**
     * 此专辑播放模式变更
     *
     * @param mode    播放模式
     * @param albumId 新模式专用的专辑ID
     */
    public void onPlayModeChanged(int mode, long albumId);
}
