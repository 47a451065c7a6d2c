/*
 * Hands out the push-path audio effects through one shared INSTANCE, which getInstance also
 * returns; each create call builds a new voice changer or reverb.
 */
package com.tencent.rtcengine.core.rtmp.audio;

import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.audio.IRTMPAudioEffectFactory;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceReverb;
import com.tencent.rtcengine.core.rtmp.audio.audioeffect.RtmpVoiceChanger;
import com.tencent.rtcengine.core.rtmp.audio.audioeffect.RtmpVoiceReverb;

public class RtmpAudioEffectFactory implements IRTMPAudioEffectFactory {
    public static final RtmpAudioEffectFactory INSTANCE = new RtmpAudioEffectFactory();

    public static RtmpAudioEffectFactory getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public IRTMPVoiceChanger createVoiceChanger() {
        // The new effect has no pusher yet, so its set calls return false until initEffect binds
        // it to an engine context.
        return new RtmpVoiceChanger();
    }

    @Nullable
    @Override
    public IRTMPVoiceReverb createVoiceReverb() {
        return new RtmpVoiceReverb();
    }
}
