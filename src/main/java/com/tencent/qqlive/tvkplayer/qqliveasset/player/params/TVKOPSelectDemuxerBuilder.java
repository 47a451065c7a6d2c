package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解封装器选择：按配置顺序尝试，如 "1,2"
 */
class TVKOPSelectDemuxerBuilder implements ITVKOptionalParamBuilder {
    public TVKOPSelectDemuxerBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final String[] types = SampleHitUtil.split(TVKMediaPlayerConfig.PlayerConfig.demuxer_type_list, ",");
        final int[] demuxerTypes = new int[types.length];
        int count = 0;
        for (String type : types) {
            final int value = SampleHitUtil.parseIntOrDefault(type.trim(), -1);
            if (value >= 0) {
                demuxerTypes[count++] = value;
            }
        }
        if (count > 0) {
            optionalParamList.add(TPOptionalParam.buildQueueInt("optional_id_before_queue_int_demuxer_type",
                    Arrays.copyOf(demuxerTypes, count)));
        }
        return optionalParamList;
    }
}
