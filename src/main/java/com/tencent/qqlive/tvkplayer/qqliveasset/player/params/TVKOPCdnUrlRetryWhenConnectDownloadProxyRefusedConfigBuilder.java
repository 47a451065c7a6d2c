package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接下载代理被拒时是否改用cdn地址重试，仅经代理播放时有效
 */
class TVKOPCdnUrlRetryWhenConnectDownloadProxyRefusedConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPCdnUrlRetryWhenConnectDownloadProxyRefusedConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        optionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_cdn_url_retry_when_connect_download_proxy_refused",
                TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy
                        && TVKMediaPlayerConfig.PlayerConfig.enable_cdn_url_retry_when_connect_download_proxy_refused));
        return optionalParamList;
    }
}
