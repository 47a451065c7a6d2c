package com.tencent.rtcengine.api.audio.audioeffect;

public interface IRTCCustomAuxiliaryEffect {
}
