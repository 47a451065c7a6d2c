package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 是否经下载代理播放
 */
class TVKOPDownloadProxyBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDownloadProxyBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_download_proxy",
                TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy));
        return optionalParamList;
    }
}
