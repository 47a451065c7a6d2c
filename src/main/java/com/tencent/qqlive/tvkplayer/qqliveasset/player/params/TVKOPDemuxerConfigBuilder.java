/*
 * Passes two demuxer fix switches to the player as boolean parameters: one for the HLS live
 * first-segment discontinuity fix and one for the in-segment seek fix. Both values are read from
 * static player config on each call. Both are always added, in that order, whatever the context.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Demuxer的一些配置
 *
 */
class TVKOPDemuxerConfigBuilder implements ITVKOptionalParamBuilder {

    public TVKOPDemuxerConfigBuilder() {}

    @NonNull
    @Override

    public List<TPOptionalParam<?>> buildOptionalParamList( @NonNull final TVKQQLiveAssetPlayerContext context,
            final boolean playModeSwitch) {
        final List<TPOptionalParam<?>> optionalParams = new ArrayList<>();
        TPOptionalParam<Boolean> param;


        /**
         * hls直播首个分片不连续问题的修复开关
         */
        param = TPOptionalParam.buildBoolean("optional_id_before_bool_enable_ffmpeg_live_hls_first_segment_discontinuity_fix",
                TVKMediaPlayerConfig.PlayerConfig.enable_ffmpeg_live_hls_first_segment_discontinuity_fix);
        optionalParams.add(param);


        /**
         * 分片内部seek问题的修复开关
         */
        param = TPOptionalParam.buildBoolean("optional_id_before_bool_enable_segment_internal_seek_fix", TVKMediaPlayerConfig.PlayerConfig.enable_segment_internal_fix);
        // The config field name differs from the parameter key because it has no "seek", so search
        // for enable_segment_internal_fix when changing it.
        optionalParams.add(param);




        return optionalParams;
    }


}
