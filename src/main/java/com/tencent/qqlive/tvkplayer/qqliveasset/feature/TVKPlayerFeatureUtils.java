package com.tencent.qqlive.tvkplayer.qqliveasset.feature;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;

import java.util.Locale;

/**
 * Helpers of the play features: the player and decoder a config value names ("auto", "self",
 * "system", with "_soft" or "_hard" for the decoder), and whether a feature lets the picture go
 * through the post processor.
 */
public final class TVKPlayerFeatureUtils {

    private TVKPlayerFeatureUtils() {
    }

    public static TVKStrategyEnum.PlayerStrategy getPlayerStrategyFromConfig(String config) {
        String value = config == null ? "" : config.toLowerCase(Locale.ROOT);
        if (value.startsWith("system")) {
            return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SYSTEM_ONLY;
        }
        if (value.startsWith("self")) {
            return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
        }
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    public static TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderStrategyFromConfig(String config) {
        String value = config == null ? "" : config.toLowerCase(Locale.ROOT);
        if (value.endsWith("_soft")) {
            return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_SOFT_ONLY;
        }
        if (value.endsWith("_hard")) {
            return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_MEDIACODEC_ONLY;
        }
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    /**
     * A feature that the answer does not use never stands in the way; one that it uses must allow
     * post processing.
     */
    public static boolean isSupportVideoPostProcess(ITVKPlayerFeature feature, TVKNetVideoInfo netVideoInfo) {
        if (feature == null || !feature.isMatchFeature(netVideoInfo)) {
            return true;
        }
        return feature.isSupportVideoPostProcess();
    }
}
