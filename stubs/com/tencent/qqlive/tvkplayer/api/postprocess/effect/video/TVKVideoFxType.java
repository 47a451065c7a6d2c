package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * Stand-in for the video player SDK's kinds of picture effect (the constants the player's effect
 * classes name).
 */
public enum TVKVideoFxType {
    EFFECT_COLOR_BLINDNESS,
    EFFECT_COLOR_CORRECTION,
    EFFECT_DOLBY_VISION_SOFT_RENDER,
    EFFECT_GAUSSIAN_BLUR_VIDEO_OVERLAY,
    EFFECT_SDR_ENHANCE,
    EFFECT_SUPER_RESOLUTION,
    EFFECT_TVM_SUPER_RESOLUTION,
    EFFECT_VR
}
