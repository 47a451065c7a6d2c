package com.tencent.rtcengine.api.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.video.videosource.IVideoBaseSource;

/**
 * Holds at most one current video source; callers read it back by its concrete type and swap it
 * through setVideoSource, which accepts null.
 */
public interface IVideoSourceCtrl {

    /**
     * 通过 Class 泛型获取当前视频信源
     * Get the current video source by class generics
     *
     * @param clazz 视频信源的类对象 {@link Class<IVideoBaseSource>}
     * @return {@link IVideoBaseSource}
     *
     * @throws IllegalArgumentException 如果传入的参数ClassType在工厂类中不存在，抛出该异常
     * @throws IllegalStateException    如果需要的视频信源尚未创建，抛出该异常
     */
    @NonNull
    <T extends IVideoBaseSource> T getCurrentVideoSource(@NonNull Class<T> clazz)
            throws IllegalStateException, IllegalArgumentException;

    /**
     * 设置当前视频信源
     * Set the current video source
     *
     * @param videoSource {@link IVideoBaseSource}
     */
    void setVideoSource(@Nullable IVideoBaseSource videoSource);
}
