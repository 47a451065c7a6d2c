package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The super resolution effect (no settings).
 */
public interface ITVKSuperResolutionFx extends ITVKVideoFx {
}
