/*
 * Color-correction effect with no settings of its own. It only names the Monet module to create
 * and reports its effect type, and module creation is left to BaseMonetFx.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKColorCorrectionFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

public class TVKColorCorrectionFx extends BaseMonetFx implements ITVKColorCorrectionFx {
    @Override
    public String getModuleName() {
        return "MonetColorCorrectionModule";
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_COLOR_CORRECTION;
    }
}
