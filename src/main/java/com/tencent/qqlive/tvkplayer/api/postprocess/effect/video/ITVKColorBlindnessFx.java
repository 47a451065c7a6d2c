package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The colour-blindness effect: recolours the picture for a kind of colour blindness ("PROTANOPIA", "DEUTERANOPIA", "TRITANOPIA").
 */
public interface ITVKColorBlindnessFx extends ITVKVideoFx {

    void setColorBlindMode(String mode);
}
