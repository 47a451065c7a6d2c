package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The SDR picture enhancement effect (no settings).
 */
public interface ITVKSDREnhanceFx extends ITVKVideoFx {
}
