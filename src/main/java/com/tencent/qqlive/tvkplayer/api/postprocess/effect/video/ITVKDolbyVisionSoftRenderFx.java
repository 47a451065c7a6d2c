package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The Dolby Vision software rendering effect: its PQ mode (0 to 2) can be set.
 */
public interface ITVKDolbyVisionSoftRenderFx extends ITVKVideoFx {

    void setDolbyVisionPQMode(int pqMode);
}
