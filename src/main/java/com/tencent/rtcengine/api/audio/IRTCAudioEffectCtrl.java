package com.tencent.rtcengine.api.audio;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.audioeffect.IAudioEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCAuxiliaryEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceReverb;

public interface IRTCAudioEffectCtrl {
    void setVoiceReverb(@NonNull IRTCVoiceReverb voiceReverb);

    IRTCVoiceReverb getVoiceReverb();

    void setVoiceChanger(@NonNull IRTCVoiceChanger voiceChanger);

    IRTCVoiceChanger getVoiceChanger();

    void setAuxiliaryEffect(@NonNull IRTCAuxiliaryEffect auxiliaryEffect);

    <T extends IAudioEffect> T getAuxiliaryEffect(@NonNull Class<T> cls) throws IllegalArgumentException;
}
