package com.tencent.rtcengine.core.common.opengl;

import com.tencent.rtcengine.api.videoprocess.IEGLContextWrapper;

/**
 * 引擎 GL 上下文的创建与销毁，在 GL 线程上回调。
 */
public interface EglContextCallback {

    void onContextCreated(IEGLContextWrapper eglContextWrapper);

    void onContextDestroyed(IEGLContextWrapper eglContextWrapper);
}
