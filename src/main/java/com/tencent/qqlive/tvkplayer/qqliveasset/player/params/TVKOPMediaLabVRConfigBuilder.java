package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaLab VR 开关：配置打开且视频带 medialabvr 时开启
 */
class TVKOPMediaLabVRConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPMediaLabVRConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TVKNetVideoInfo netVideoInfo = context.getRuntimeParam().getNetVideoInfo();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_medialab_vr",
                TVKMediaPlayerConfig.PlayerConfig.enable_medialab_vr && netVideoInfo != null && netVideoInfo.getMediaLabVR() > 0));
        return optionalParamList;
    }
}
