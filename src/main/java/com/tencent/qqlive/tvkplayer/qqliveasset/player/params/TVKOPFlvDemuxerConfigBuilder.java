package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播flv解封装探测大小；0 不下发
 */
class TVKOPFlvDemuxerConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPFlvDemuxerConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        final boolean isLive = videoInfo != null && videoInfo.isLivePlay();
        if (isLive && TVKMediaPlayerConfig.PlayerConfig.live_flv_probe_size_byte > 0) {
            optionalParamList.add(TPOptionalParam.buildLong("optional_id_before_long_flv_demuxer_probe_size_byte",
                    TVKMediaPlayerConfig.PlayerConfig.live_flv_probe_size_byte));
        }
        return optionalParamList;
    }
}
