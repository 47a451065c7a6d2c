package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换音轨时是否平滑切换
 */
class TVKOPAudioTrackConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPAudioTrackConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_audio_track_smooth_switch",
                TVKMediaPlayerConfig.PlayerConfig.enable_audio_track_smooth_switch));
        return optionalParamList;
    }
}
