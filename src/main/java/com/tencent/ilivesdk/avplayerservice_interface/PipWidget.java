package com.tencent.ilivesdk.avplayerservice_interface;

/**
 * 播放器的画中画小窗; 小窗开关时通过PlayerStatusListener.onPipChanged告知
 */
public interface PipWidget {
}
