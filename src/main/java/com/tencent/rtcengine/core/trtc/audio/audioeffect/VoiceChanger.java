/*
 * Keeps one voice changer type and applies it to the attached TRTC engine's audio effect manager,
 * converting it through VoiceChangerTypeMap. A type can only be set after the base class has
 * attached an engine.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceChanger;
import com.tencent.rtcengine.core.common.audioeffect.VoiceChangerTypeMap;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.trtc.TRTCCloud;

public class VoiceChanger extends VoiceEffectBase implements IRTCVoiceChanger {

    public int voiceChangerType;

    public VoiceChanger() {
        Logger2.info("RTCVoiceChanger", "Constructor. " + this.hashCode());
    }

    @Override
    public String description() {
        return "RTCVoiceChanger:{type:" + voiceChangerType + ",hashCode:" + this.hashCode() + "}";
    }

    @Override
    public int getVoiceChangerType() {
        return voiceChangerType;
    }

    @Override
    public boolean setVoiceChangerType(int voiceChangerType) {
        // The field is read once so the null check and the call use the same reference. With no
        // engine, the stored type stays unchanged and false is returned.
        final TRTCCloud cloud = trtcCloud;
        final boolean succ = cloud != null;

        if(succ) {
            this.voiceChangerType = voiceChangerType;
            cloud.getAudioEffectManager().setVoiceChangerType(VoiceChangerTypeMap.getVoiceChangerType(voiceChangerType));
        }
        Logger2.info("RTCVoiceChanger", "setVoiceChangerType: " + voiceChangerType + ", succ: " + succ + ", " + this.hashCode());
        return succ;
    }
}
