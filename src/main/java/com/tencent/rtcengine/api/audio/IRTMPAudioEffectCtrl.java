package com.tencent.rtcengine.api.audio;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceReverb;

/**
 * RTMP 推流的音效控制: 变声与混响
 */
public interface IRTMPAudioEffectCtrl {
    void setVoiceChanger(@NonNull IRTMPVoiceChanger voiceChanger);

    IRTMPVoiceChanger getVoiceChanger();

    void setVoiceReverb(@NonNull IRTMPVoiceReverb voiceReverb);

    IRTMPVoiceReverb getVoiceReverb();
}
