package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全输出：sshot 为 1 或 2 的视频禁止录屏
 */
class TVKOPSecurityConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPSecurityConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TVKNetVideoInfo netVideoInfo = context.getRuntimeParam().getNetVideoInfo();
        final int sshot = netVideoInfo == null ? 0 : netVideoInfo.getSshot();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_video_secure_output",
                sshot == 1 || sshot == 2));
        return optionalParamList;
    }
}
