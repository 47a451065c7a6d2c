/*
 * Binds the SDR enhance effect type to the Monet module named MonetSDREnhanceModule; BaseMonetFx
 * creates and caches the module.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKSDREnhanceFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

/**
 * 标准动态增强特性实现(Monet)
 */
public class TVKSDREnhanceFx extends BaseMonetFx implements ITVKSDREnhanceFx {
    @Override
    public String getModuleName() {
        return "MonetSDREnhanceModule";
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_SDR_ENHANCE;
    }
}
