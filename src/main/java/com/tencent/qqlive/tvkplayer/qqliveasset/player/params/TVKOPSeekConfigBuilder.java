/*
 * Passes the seek audio/video pts alignment limit to the player as one long param. When the
 * configured threshold is zero or negative, it passes nothing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 生成seek相关的的可选参数
 */
class TVKOPSeekConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPSeekConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        int thresholdMS = TVKMediaPlayerConfig.PlayerConfig.seek_av_pts_align_max_threshold_ms;
        // Zero and negative values both omit the param. For example, 0 yields an immutable empty
        // list, while 200 yields one param carrying 200.
        if (thresholdMS > 0) {
            // The int threshold widens implicitly to long to fit buildLong; no unit conversion
            // happens here.
            TPOptionalParam<Long> optionalParam = TPOptionalParam.buildLong(
                    "optional_id_before_long_seek_av_pts_align_max_threshold_ms",
                    thresholdMS
            );
            List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
            optionalParamList.add(optionalParam);
            return optionalParamList;
        } else {
            return Collections.emptyList();
        }
    }
}
