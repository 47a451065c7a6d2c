package com.tencent.rtcengine.core.common.audioeffect;

import android.util.SparseArray;

import com.tencent.liteav.audio.TXAudioEffectManager;

/**
 * 混响类型：引擎对外的整数类型 -> 音效管理器的混响枚举（同序号），未知类型为无混响。
 */
public class ReverbTypeMap {

    public static final SparseArray<TXAudioEffectManager.TXVoiceReverbType> REVERB_TYPES = new SparseArray<>();

    static {
        TXAudioEffectManager.TXVoiceReverbType[] types = TXAudioEffectManager.TXVoiceReverbType.values();
        for (int i = 0; i < types.length; i++) {
            REVERB_TYPES.put(i, types[i]);
        }
    }

    public static TXAudioEffectManager.TXVoiceReverbType getReverbType(int type) {
        TXAudioEffectManager.TXVoiceReverbType result = REVERB_TYPES.get(type);
        return result != null ? result : TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0;
    }
}
