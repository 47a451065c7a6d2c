/*
 * Always emits two long params taken from the context's runtime params: the playback start time
 * and the end skip position. Both values are copied as they are, with no range check and no check
 * that start comes before end.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳头尾的参数构建，跳头使用参数optional_id_before_long_start_playing_time_ms，跳尾使用参数optional_id_global_long_skip_end_time_ms
 */
class TVKOPSkipStartEndPositionBuilder implements ITVKOptionalParamBuilder {
    public TVKOPSkipStartEndPositionBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        // getRuntimeParam() is dereferenced without a null check, so the context must already
        // carry runtime params when this builder runs.
        final TVKPlayerRuntimeParam runtimeParam = tvkMediaPlayerContext.getRuntimeParam();
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();

        // 跳头
        final TPOptionalParam<Long> startPlayTime;
        // The start time comes from getLastPositionMs rather than from a separate skip-start
        // field.
        startPlayTime = TPOptionalParam.buildLong("optional_id_before_long_start_playing_time_ms",
                runtimeParam.getLastPositionMs()
        );
        optionalParamList.add(startPlayTime);

        // 跳尾
        final TPOptionalParam<Long> skipEndTime;
        // This option id is in the global_ family, unlike the before_ id used for the start time.
        skipEndTime = TPOptionalParam.buildLong("optional_id_global_long_skip_end_time_ms",
                runtimeParam.getSkipEndPositionMs()
        );
        optionalParamList.add(skipEndTime);

        return optionalParamList;
    }
}
