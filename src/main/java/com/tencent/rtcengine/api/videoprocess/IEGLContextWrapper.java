package com.tencent.rtcengine.api.videoprocess;

/**
 * EGL上下文的包装
 */
public interface IEGLContextWrapper {

    Object getContext();
}
