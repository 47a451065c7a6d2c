package com.tencent.rtcengine.api.video;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.video.videosource.IVideoBaseSource;

/**
 * Creates video sources by class token, so the caller picks the concrete source type at compile
 * time through the generic bound.
 */
public interface IVideoSourceFactory {

    /**
     * 创建 ClassType 指定类型的视频信源
     * Create a video source of the specified type
     *
     * @param clazz 视频信源的类对象 {@link Class<IVideoBaseSource>}
     *              Class object of video source {@link Class<IVideoBaseSource>}
     * @param <T>   继承自 {@link IVideoBaseSource}
     *              Inherit from {@link IVideoBaseSource}
     */
    <T extends IVideoBaseSource> T createVideoSource(@NonNull Class<T> clazz);
}
