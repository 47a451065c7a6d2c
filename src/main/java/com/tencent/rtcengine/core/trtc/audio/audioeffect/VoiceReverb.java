/*
 * Keeps one reverb type and applies it to the attached TRTC engine's audio effect manager. Integer
 * types are looked up in a static table built once when the class loads, and setVoiceReverbType
 * succeeds only while the base class holds an engine.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import android.util.SparseArray;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceReverb;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.trtc.TRTCCloud;

public class VoiceReverb extends VoiceEffectBase implements IRTCVoiceReverb {

    /**
     * Keys 0 to 7 map to the matching reverb constants. The table is shared by all instances and
     * filled only in the static block below.
     */
    public static final SparseArray<TXAudioEffectManager.TXVoiceReverbType> REVERB_TYPES = new SparseArray<>();
    static {
        REVERB_TYPES.put(0, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0);
        REVERB_TYPES.put(1, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_1);
        REVERB_TYPES.put(2, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_2);
        REVERB_TYPES.put(3, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_3);
        REVERB_TYPES.put(4, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_4);
        REVERB_TYPES.put(5, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_5);
        REVERB_TYPES.put(6, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_6);
        REVERB_TYPES.put(7, TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_7);
    }

    /**
     * Holds the requested value as given, not the mapped one: setVoiceReverbType(9) stores 9 while
     * the engine gets type 0.
     */
    public int voiceReverbType;

    public VoiceReverb() {
        Logger2.info("RTCVoiceReverb", "Constructor. " + this.hashCode());
    }

    @Override
    public String description() {
        return "RTCVoiceReverb:{type:" + voiceReverbType + ",hashCode:" + this.hashCode() + "}";
    }

    @Override
    public int getVoiceReverbType() {
        return voiceReverbType;
    }

    @Override
    public boolean setVoiceReverbType(int voiceReverbType) {
        final TRTCCloud cloud = trtcCloud;
        final boolean succ = cloud != null;

        if(succ) {
            this.voiceReverbType = voiceReverbType;
            cloud.getAudioEffectManager().setVoiceReverbType(toReverbType(voiceReverbType));
        }
        Logger2.info("RTCVoiceReverb", "setVoiceReverbType: " + voiceReverbType + ", succ: " + succ + ", " + this.hashCode());
        return succ;
    }

    // Unknown types fall back to no reverb.
    public final TXAudioEffectManager.TXVoiceReverbType toReverbType(int source) {
        // SparseArray.get returns null for a missing key, so -1 or 8 yield null here and take the
        // fallback.
        final TXAudioEffectManager.TXVoiceReverbType result = REVERB_TYPES.get(source);
        return result != null ? result : TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0;
    }
}
