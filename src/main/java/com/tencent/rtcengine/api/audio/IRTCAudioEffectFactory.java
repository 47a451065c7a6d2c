package com.tencent.rtcengine.api.audio;

import com.tencent.rtcengine.api.audio.audioeffect.IRTCAuxiliaryEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceReverb;

/**
 * Makes the TRTC engine's audio effects.
 */
public interface IRTCAudioEffectFactory {
    /** An auxiliary effect of the given type, or null for a type the engine has none of. */
    <T extends IRTCAuxiliaryEffect> T createAuxiliaryEffect(Class<T> clazz);

    IRTCVoiceChanger createVoiceChanger();

    IRTCVoiceReverb createVoiceReverb();
}
