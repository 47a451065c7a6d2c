/*
 * Shared base for the voice effects: attachEngine takes the TRTCCloud from the provider,
 * subclasses apply their settings through it, and release drops it. Subclass setters therefore
 * return false before attach and after release.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.trtc.TRTCCloud;

public class VoiceEffectBase implements EngineBoundAudioEffect {

    public TRTCCloud trtcCloud;

    @Override
    public boolean attachEngine(@NonNull TrtcEngineProvider engineProvider) {
        // Checked even though the parameter is annotated NonNull. A provider without a cloud
        // leaves any earlier cloud in place.
        if (engineProvider == null || engineProvider.getTrtcCloud() == null) {
            Logger2.error("RTCVoiceBase", "initEffect fail. engineContext|trtcCloud = null" + this.hashCode());
            return false;
        }
        Logger2.info("RTCVoiceBase", "initEffect done. " + this.hashCode());
        trtcCloud = engineProvider.getTrtcCloud();
        return true;
    }

    @Override
    public void release() {
        Logger2.info("RTCVoiceBase", "resetEffect done. " + this.hashCode());
        trtcCloud = null;
    }

    @Override
    public void setHandler(@NonNull Handler handler) {

    }
}
