package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 停止时是否释放mediacodec
 */
class TVKOPReleaseMediaCodecBuilder implements ITVKOptionalParamBuilder {
    public TVKOPReleaseMediaCodecBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_release_mediacodec",
                TVKMediaPlayerConfig.PlayerConfig.enable_release_mediacodec));
        return optionalParamList;
    }
}
