package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * One picture effect that the app adds to a player's post processor.
 */
public interface ITVKVideoFx {

    TVKVideoFxType getEffectType();
}
