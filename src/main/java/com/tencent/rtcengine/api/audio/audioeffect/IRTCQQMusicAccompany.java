package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * An accompaniment played from QQ Music's catalogue.
 */
public interface IRTCQQMusicAccompany extends IRTCAuxiliaryEffect {
}
