/*
 * Splits the comma-separated live HLS tag config into an array and sends it as one string-queue
 * param for tag callbacks. If the split yields no entries, it returns an immutable empty list
 * instead.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 腾讯视频 hls 流解析 tag回调信息
 */
class TVKOPHlsTagCallbackBuilder implements ITVKOptionalParamBuilder {
    public TVKOPHlsTagCallbackBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(@NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext,
            boolean isAsync) {
        // The split is delegated to SampleHitUtil, and whatever array it returns is passed through
        // unchanged, with no trimming or de-duplication here.
        final String[] tagArray =
                SampleHitUtil.split(TVKMediaPlayerConfig.PlayerConfig.live_hls_tag_array_list, ",");

        if (tagArray.length > 0) {
            final TPOptionalParam<?> optionalParam =
                    TPOptionalParam.buildQueueString("optional_id_before_queue_string_hls_tag_callback",
                            tagArray);
            final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
            optionalParamList.add(optionalParam);
            return optionalParamList;
        } else {
            // This list is immutable, so callers must not add to it; the generator only reads it
            // through addAll.
            return Collections.emptyList();
        }
    }
}
