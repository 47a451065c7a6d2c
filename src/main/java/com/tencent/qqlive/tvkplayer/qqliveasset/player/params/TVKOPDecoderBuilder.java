/*
 * Maps the chosen video decoder strategy to an ordered queue of decoder type codes for the player.
 * The chooser from the context first picks a player strategy and then a decoder strategy for it.
 * getVideoDecoderTypes turns that decoder strategy into the queue. A strategy with no mapping
 * produces no parameter at all.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.ITVKPlayerAndDecoderChooser;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频解码配置
 *
 */
class TVKOPDecoderBuilder implements ITVKOptionalParamBuilder {

    public TVKOPDecoderBuilder() {}

    /**
     * 根据视频解码strategy，设置视频解码器预设类型（101：软解，102：mediacodec）
     *
     * @param strategy strategy
     * @return types
     */
    private int[] getVideoDecoderTypes(TVKStrategyEnum.VideoDecoderStrategy strategy) {
        // Array order is preference order. The FIRST strategies list the other decoder as a second
        // choice, and the ONLY strategies list a single type.
        switch (strategy) {
            case VIDEO_DECODER_STRATEGY_SOFT_FIRST:
                return new int[]{101,
                        102};
            case VIDEO_DECODER_STRATEGY_SOFT_ONLY:
                return new int[]{101};
            case VIDEO_DECODER_STRATEGY_MEDIACODEC_FIRST:
                return new int[]{102,
                        101};
            case VIDEO_DECODER_STRATEGY_MEDIACODEC_ONLY:
                return new int[]{102};
            default:
                return null;
        }
    }

    @Override
    @NonNull
    public List<TPOptionalParam<?>> buildOptionalParamList(@NonNull final TVKQQLiveAssetPlayerContext context, final boolean playModeSwitch) {
        final ITVKPlayerAndDecoderChooser chooser = context.getPlayerAndDecoderChooser();
        // The decoder strategy is derived from the player strategy, so on every call the player
        // strategy is chosen first and the decoder strategy second.
        final TVKStrategyEnum.VideoDecoderStrategy strategy = chooser.chooseVideoDecoderStrategy(chooser.choosePlayerStrategy());
        final int[] decodeTypes = getVideoDecoderTypes(strategy);
        final List<TPOptionalParam<?>> optionalParams = new ArrayList<>();
        // A null array means the strategy had no mapping. The list is then returned empty and no
        // decoder type queue is set.
        if (null != decodeTypes) {
            final TPOptionalParam<int[]> vcodecType = TPOptionalParam.buildQueueInt("optional_id_before_queue_int_video_decoder_type", decodeTypes);
            optionalParams.add(vcodecType);
        }
        return optionalParams;
    }
}
