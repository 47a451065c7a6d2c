/*
 * Reverb for the push path that passes the chosen type to the pusher's audio effect manager.
 * initEffect takes the pusher from the engine context, setVoiceReverbType maps the type through
 * ReverbTypeMap and applies it, and release drops the pusher, so setting a type works only between
 * initEffect and release. The last applied type stays in voiceReverbType for the getter.
 */
package com.tencent.rtcengine.core.rtmp.audio.audioeffect;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceReverb;
import com.tencent.rtcengine.core.common.audioeffect.ReverbTypeMap;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;
import com.tencent.rtcengine.core.utils.Logger2;

public class RtmpVoiceReverb implements IRTMPVoiceReverb, RtmpAudioEffect {
    private static final String TAGC = "RTMPVoiceReverb";

    public V2TXLivePusher livePusher;

    public int voiceReverbType;

    public RtmpVoiceReverb() {
        Logger2.info(TAGC, "Constructor. " + this.hashCode());
    }

    @Override
    public String description() {
        return "RTMPVoiceReverb:{type:" + voiceReverbType + ",hashCode:" + this.hashCode() + '}';
    }

    @Override
    public int getVoiceReverbType() {
        return voiceReverbType;
    }

    @Override
    public boolean setVoiceReverbType(int type) {
        // A failed call leaves voiceReverbType unchanged, so the getter keeps reporting the last
        // type that was applied.
        if (livePusher == null) {
            Logger2.warn(TAGC, "setVoiceReverbType: " + type + ", fail. livePusher = null");
            return false;
        }
        voiceReverbType = type;
        livePusher.getAudioEffectManager().setVoiceReverbType(ReverbTypeMap.getReverbType(type));
        Logger2.info(TAGC, "setVoiceReverbType: " + type);
        return true;
    }

    @Override
    public void setHandler(@NonNull Handler handler) {
        // 空实现
    }

    @Override
    public boolean initEffect(@NonNull EngineContext engineContext) {
        if (engineContext == null || engineContext.getPusher() == null) {
            Logger2.error(TAGC, "initEffect fail. engineContext|livePusher = null" + this.hashCode());
            return false;
        }
        Logger2.info(TAGC, "initEffect done. " + this.hashCode());
        // A second successful call replaces the pusher held from the first.
        livePusher = engineContext.getPusher();
        return true;
    }

    @Override
    public void release() {
        Logger2.info(TAGC, "resetEffect done. " + this.hashCode());
        // Only the pusher link is dropped; the stored type survives and later set calls return
        // false.
        livePusher = null;
    }
}
