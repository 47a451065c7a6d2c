package com.tencent.rtcengine.api.audio.audioeffect;

import com.tencent.rtcengine.api.audio.data.RTCAudioFrame;

/**
 * 自定义伴奏：把外部音频帧混入上行音频。
 */
public interface IRTCCustomAuxiliaryEffect extends IRTCAuxiliaryEffect {
    String description();

    void enableMixExternalAudioFrame(boolean publish, boolean playout);

    void mixExternalAudioFrame(RTCAudioFrame frame);

    void setLocalVolume(int volume);

    void setPublishVolume(int volume);
}
