package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播降低延迟开关，仅直播下发
 */
class TVKOPReduceLiveLatencyBuilder implements ITVKOptionalParamBuilder {
    public TVKOPReduceLiveLatencyBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        final boolean isLive = videoInfo != null && videoInfo.isLivePlay();
        if (isLive) {
            optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_reduce_live_latency",
                    TVKMediaPlayerConfig.PlayerConfig.enable_reduce_live_latency));
        }
        return optionalParamList;
    }
}
