/*
 * Contract for a listener that is given a background Handler to work on and can later be stopped.
 */
package com.tencent.rtcengine.core.common.audio;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * 音频事件监听特殊事件回调
 */
public interface AudioEventListener {
    void setHandler(@NonNull Handler backgroundThread);
    void stop();
}
