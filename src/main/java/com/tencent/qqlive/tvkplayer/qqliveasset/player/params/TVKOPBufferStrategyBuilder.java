package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓冲策略；0 不下发，用播放器默认
 */
class TVKOPBufferStrategyBuilder implements ITVKOptionalParamBuilder {
    public TVKOPBufferStrategyBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        if (TVKMediaPlayerConfig.PlayerConfig.buffer_strategy > 0) {
            optionalParamList.add(TPOptionalParam.buildInt("optional_id_before_int_buffer_strategy", TVKMediaPlayerConfig.PlayerConfig.buffer_strategy));
        }
        return optionalParamList;
    }
}
