/*
 * Binds the super-resolution effect type to the Monet module MonetSuperResolutionModule, relying
 * on BaseMonetFx to create and cache the module on first use.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKSuperResolutionFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

/**
 * 超分特性实现(Monet)
 */
public class TVKSuperResolutionFx extends BaseMonetFx implements ITVKSuperResolutionFx {
    @Override
    public String getModuleName() {
        return "MonetSuperResolutionModule";
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_SUPER_RESOLUTION;
    }
}
