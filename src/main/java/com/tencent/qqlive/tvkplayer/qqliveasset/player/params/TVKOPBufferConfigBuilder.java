package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 起播缓冲时长与卡顿超时，直播与点播各取其值；0 不下发，用播放器默认
 */
class TVKOPBufferConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPBufferConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        final boolean isLive = videoInfo != null && videoInfo.isLivePlay();
        final long bufferDurationMs = isLive ? TVKMediaPlayerConfig.PlayerConfig.live_buffer_duration_ms : TVKMediaPlayerConfig.PlayerConfig.vod_buffer_duration_ms;
        if (bufferDurationMs > 0) {
            optionalParamList.add(TPOptionalParam.buildLong("optional_id_before_long_buffer_packet_total_duration_ms", bufferDurationMs));
        }
        if (TVKMediaPlayerConfig.PlayerConfig.buffering_timeout_ms > 0) {
            optionalParamList.add(TPOptionalParam.buildLong("optional_id_before_long_buffering_timeout_ms",
                    TVKMediaPlayerConfig.PlayerConfig.buffering_timeout_ms));
        }
        return optionalParamList;
    }
}
