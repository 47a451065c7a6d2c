/*
 * Voice changer for the push path that passes the chosen type to the pusher's audio effect
 * manager. initEffect takes the pusher from the engine context, setVoiceChangerType maps the type
 * through VoiceChangerTypeMap and applies it, and release drops the pusher, so setting a type
 * works only between initEffect and release. The last applied type stays in voiceChangerType for
 * the getter.
 */
package com.tencent.rtcengine.core.rtmp.audio.audioeffect;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceChanger;
import com.tencent.rtcengine.core.common.audioeffect.VoiceChangerTypeMap;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;
import com.tencent.rtcengine.core.utils.Logger2;

public class RtmpVoiceChanger implements IRTMPVoiceChanger, RtmpAudioEffect {
    private static final String TAGC = "RTMPVoiceChanger";

    public V2TXLivePusher livePusher;

    public int voiceChangerType;

    public RtmpVoiceChanger() {
        Logger2.info(TAGC, "Constructor. " + this.hashCode());
    }

    @Override
    public String description() {
        return "RTMPVoiceChanger:{type:" + voiceChangerType + ",hashCode:" + this.hashCode() + '}';
    }

    @Override
    public int getVoiceChangerType() {
        return voiceChangerType;
    }

    @Override
    public boolean setVoiceChangerType(int type) {
        // A failed call leaves voiceChangerType unchanged, so the getter keeps reporting the last
        // type that was applied.
        if (livePusher == null) {
            Logger2.warn(TAGC, "setVoiceChangerType: " + type + ", fail. livePusher = null");
            return false;
        }
        voiceChangerType = type;
        livePusher.getAudioEffectManager().setVoiceChangerType(VoiceChangerTypeMap.getVoiceChangerType(type));
        Logger2.info(TAGC, "setVoiceChangerType: " + type);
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
