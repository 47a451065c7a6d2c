/*
 * Chooses the player's subtitle output data type from the current subtitle in the runtime net
 * video info and always emits it as one int param. isAsync is not read.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成字幕输出数据类型的可选参数
 */
public class TVKOPSubtitleOutputBuilder implements ITVKOptionalParamBuilder {
    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        // 当前字幕类型为3时输出类型为1，否则为0
        final TVKNetVideoInfo netVideoInfo = tvkMediaPlayerContext.getRuntimeParam().getNetVideoInfo();
        // A null video info or a null current subtitle also falls through to 0. The param is
        // therefore sent even when no subtitle is selected. For example, type 2 gives 0 and type 3
        // gives 1.
        final int subtitleOutDataType = netVideoInfo != null &&
                netVideoInfo.getCurSubtitle() != null
                && netVideoInfo.getCurSubtitle().getSubtitleType() == 3
                ? 1 : 0;
        final TPOptionalParam<Integer> optionalParamOutType = TPOptionalParam.buildInt(
                "optional_id_before_int_out_subtitle_data_type",
                subtitleOutDataType);
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        optionalParamList.add(optionalParamOutType);
        return optionalParamList;
    }
}
