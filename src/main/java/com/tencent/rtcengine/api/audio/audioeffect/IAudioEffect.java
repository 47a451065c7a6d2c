package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 音效的公共接口: 变声, 混响, 伴奏等
 */
public interface IAudioEffect {
    String description();
}
