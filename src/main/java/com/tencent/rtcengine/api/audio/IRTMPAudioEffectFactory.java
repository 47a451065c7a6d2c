package com.tencent.rtcengine.api.audio;

import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceReverb;

/**
 * RTMP 推流的音效工厂。
 */
public interface IRTMPAudioEffectFactory {
    IRTMPVoiceChanger createVoiceChanger();

    IRTMPVoiceReverb createVoiceReverb();
}
