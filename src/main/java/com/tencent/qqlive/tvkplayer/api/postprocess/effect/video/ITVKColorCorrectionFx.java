package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The colour-correction effect (no settings).
 */
public interface ITVKColorCorrectionFx extends ITVKVideoFx {
}
