/*
 * Process-wide factory that builds TRTC audio effects from a requested interface type.
 * createAuxiliaryEffect compares the argument against three interfaces and builds the matching
 * implementation. Any other class gets an error log and null. The voice changer and reverb methods
 * build a new object on every call.
 */
package com.tencent.rtcengine.core.trtc.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.audio.IRTCAudioEffectFactory;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCAuxiliaryEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCCustomAuxiliaryEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCMusicAccompany;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCQQMusicAccompany;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceReverb;
import com.tencent.rtcengine.core.trtc.audio.audioeffect.CustomAuxiliaryEffect;
import com.tencent.rtcengine.core.trtc.audio.audioeffect.MusicAccompanyImpl;
import com.tencent.rtcengine.core.trtc.audio.audioeffect.QQMusicAccompanyEffect;
import com.tencent.rtcengine.core.trtc.audio.audioeffect.VoiceChanger;
import com.tencent.rtcengine.core.trtc.audio.audioeffect.VoiceReverb;
import com.tencent.rtcengine.core.utils.Logger2;

public class AudioEffectFactory implements IRTCAudioEffectFactory {

    private static final String TAG = "RTCAudioEffectFactory";
    /**
     * Created eagerly when the class loads; getInstance returns this same object every time.
     */
    public static final AudioEffectFactory instance = new AudioEffectFactory();

    public static AudioEffectFactory getInstance() {
        return instance;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends IRTCAuxiliaryEffect> T createAuxiliaryEffect(@NonNull Class<T> clazz) {
        Logger2.info(TAG, "create TRTC audio effect, class name:" + clazz.getSimpleName());
        // equals means an exact match: an implementation class or sub-interface of these
        // interfaces is not recognised and gets null.
        if (clazz.equals(IRTCQQMusicAccompany.class)) {
            Logger2.info(TAG, "create music accompany effect.");
            // The unchecked cast holds because each branch builds the class that implements the
            // interface it just matched.
            return (T) new QQMusicAccompanyEffect();
        } else if (clazz.equals(IRTCCustomAuxiliaryEffect.class)) {
            Logger2.info(TAG, "create CustomAuxiliaryEffect.");
            return (T) new CustomAuxiliaryEffect();
        } else if (clazz.equals(IRTCMusicAccompany.class)) {
            Logger2.info(TAG, "create TRTCMusicAccompany.");
            return (T) new MusicAccompanyImpl();
        }

        Logger2.error(TAG, "not support effect type.");
        return null;
    }

    @Nullable
    @Override
    public IRTCVoiceChanger createVoiceChanger() {
        return new VoiceChanger();
    }

    @Nullable
    @Override
    public IRTCVoiceReverb createVoiceReverb() {
        return new VoiceReverb();
    }
}
