package com.tencent.rtcengine.core.common.audioeffect;

import android.util.SparseArray;

import com.tencent.liteav.audio.TXAudioEffectManager;

/**
 * 变声类型：引擎对外的整数类型 -> 音效管理器的变声枚举（同序号），未知类型为原声。
 */
public class VoiceChangerTypeMap {

    public static final SparseArray<TXAudioEffectManager.TXVoiceChangerType> VOICE_CHANGER_TYPES = new SparseArray<>();

    static {
        TXAudioEffectManager.TXVoiceChangerType[] types = TXAudioEffectManager.TXVoiceChangerType.values();
        for (int i = 0; i < types.length; i++) {
            VOICE_CHANGER_TYPES.put(i, types[i]);
        }
    }

    public static TXAudioEffectManager.TXVoiceChangerType getVoiceChangerType(int type) {
        TXAudioEffectManager.TXVoiceChangerType result = VOICE_CHANGER_TYPES.get(type);
        return result != null ? result : TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0;
    }
}
