package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要回调的自定义SEI uuid，逗号分隔
 */
class TVKOPCustomizedSeiBuilder implements ITVKOptionalParamBuilder {
    public TVKOPCustomizedSeiBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final String[] uuids = SampleHitUtil.split(TVKMediaPlayerConfig.PlayerConfig.customized_sei_uuid_list, ",");
        if (uuids.length > 0) {
            optionalParamList.add(TPOptionalParam.buildQueueString("optional_id_before_queue_string_customized_sei_uuid", uuids));
        }
        return optionalParamList;
    }
}
