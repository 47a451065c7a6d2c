/*
 * Always emits exactly one boolean param that copies enable_first_frame_render_when_paused into
 * the player option for rendering the first video frame when the surface is switched while paused.
 * Neither the context nor isAsync is read.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 暂停状态下切换surface时是否渲染首帧的可选参数
 */
public class TVKOPRenderPausedFrame implements ITVKOptionalParamBuilder {
    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        // A new list is created on each call, so repeated builds never hand out the same list
        // instance.
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        final TPOptionalParam<Boolean> optionalParam = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_render_first_video_frame_when_paused_and_surface_switch",
                TVKMediaPlayerConfig.PlayerConfig.enable_first_frame_render_when_paused
        );
        optionalParamList.add(optionalParam);
        return optionalParamList;
    }
}
