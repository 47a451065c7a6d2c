package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import com.tencent.rtcengine.api.audio.audioeffect.IRTCQQMusicAccompany;

/**
 * The TRTC engine's QQ Music accompaniment effect.
 */
public class QQMusicAccompanyEffect implements IRTCQQMusicAccompany {

    @Override
    public String description() {
        return "RTCQQMusicAccompany";
    }
}
