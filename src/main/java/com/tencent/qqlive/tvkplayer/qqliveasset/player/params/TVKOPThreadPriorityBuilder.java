/*
 * Copies five thread priorities from global player config into five int params. They cover the
 * scheduling, demuxer, video decoder, audio decoder and audio renderer threads, always all five
 * and in that order. Values are passed through unchanged with no range check. Neither the context
 * nor isAsync is read.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成播放器各线程优先级的可选参数
 */
class TVKOPThreadPriorityBuilder implements ITVKOptionalParamBuilder {
    public TVKOPThreadPriorityBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        // The scheduling-thread option reads tp_core_work_thread_priority, while the other four
        // config keys are named after the thread they set.
        final TPOptionalParam<Integer> optionalParamOutType1 = TPOptionalParam.buildInt(
                "optional_id_before_int_player_scheduling_thread_priority",
                TVKMediaPlayerConfig.PlayerConfig.tp_core_work_thread_priority);

        final TPOptionalParam<Integer> optionalParamOutType2 = TPOptionalParam.buildInt(
                "optional_id_before_int_demuxer_thread_priority",
                TVKMediaPlayerConfig.PlayerConfig.tp_core_demux_thread_priority);

        final TPOptionalParam<Integer> optionalParamOutType3 = TPOptionalParam.buildInt(
                "optional_id_before_int_video_decoder_thread_priority",
                TVKMediaPlayerConfig.PlayerConfig.tp_core_video_decode_thread_priority);

        final TPOptionalParam<Integer> optionalParamOutType4 = TPOptionalParam.buildInt(
                "optional_id_before_int_audio_decoder_thread_priority",
                TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_decode_thread_priority);

        final TPOptionalParam<Integer> optionalParamOutType5 = TPOptionalParam.buildInt(
                "optional_id_before_int_audio_renderer_thread_priority",
                TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_render_thread_priority);

        // A fresh list is built per call, and its add order fixes where these five entries land in
        // the merged generator output.
        final List<TPOptionalParam<?>> optionalParams = new ArrayList<>();
        optionalParams.add(optionalParamOutType1);
        optionalParams.add(optionalParamOutType2);
        optionalParams.add(optionalParamOutType3);
        optionalParams.add(optionalParamOutType4);
        optionalParams.add(optionalParamOutType5);

        return optionalParams;
    }
}
