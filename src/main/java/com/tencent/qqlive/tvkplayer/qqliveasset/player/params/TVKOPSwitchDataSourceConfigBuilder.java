package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换数据源（切清晰度）时是否无缝切换
 */
class TVKOPSwitchDataSourceConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPSwitchDataSourceConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_seamless_switch_data_source",
                TVKMediaPlayerConfig.PlayerConfig.enable_seamless_switch_data_source));
        return optionalParamList;
    }
}
