package com.tencent.rtcengine.core.common.audio;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * 音频子线程回调
 */
public interface AudioHandlerCallback {

    /**
     * 设置在工作线程中调用音频接口
     *
     * @param backgroundThread 工作线程的Handler
     */
    void setHandler(@NonNull Handler backgroundThread);

    /**
     * 销毁释放回调
     */
    void release();
}
