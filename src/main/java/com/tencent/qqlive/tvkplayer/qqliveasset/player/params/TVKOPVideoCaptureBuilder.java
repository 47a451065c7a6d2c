package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 截图开关：sshot 为 2 的视频不允许截图
 */
class TVKOPVideoCaptureBuilder implements ITVKOptionalParamBuilder {
    public TVKOPVideoCaptureBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TVKNetVideoInfo netVideoInfo = context.getRuntimeParam().getNetVideoInfo();
        optionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_video_frame_capture",
                netVideoInfo == null || netVideoInfo.getSshot() != 2));
        return optionalParamList;
    }
}
