/*
 * Builds five frame-drop and frame-rate params for the player and always emits all five in a fixed
 * order. Values start from global player config. When the current definition's video codec is 26,
 * the two flags and two thresholds are replaced by their av1_ counterparts. The render monitor
 * period always uses the shared setting. Only the context's runtime net video info is read, and
 * isAsync is ignored.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成丢帧相关的可选参数
 */
class TVKOPDropFrameBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDropFrameBuilder() {}

    /**
     * Null-safe: a missing net video info or current definition returns false, so the general
     * config values are kept.
     */
    private static boolean isAV1(@NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext) {
        final TVKNetVideoInfo netVideoInfo = tvkMediaPlayerContext.getRuntimeParam().getNetVideoInfo();
        // 26 为 AV1 编码
        return netVideoInfo != null && netVideoInfo.getCurDefinition() != null
                && netVideoInfo.getCurDefinition().getVideoCodec() == 26;
    }

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();

        // The locals start from the general config, so the single AV1 branch below only has to
        // overwrite them.
        boolean enableDropFrameByScreenRefreshRate = TVKMediaPlayerConfig.PlayerConfig.enable_drop_frame_by_screen_refresh_rate;
        boolean enableAdaptiveFrameRate = TVKMediaPlayerConfig.PlayerConfig.enable_video_adaptive_framerate;
        float lowFrameRateThreshold = TVKMediaPlayerConfig.PlayerConfig.low_frame_rate_threshold;
        float highFrameDropRateThreshold = TVKMediaPlayerConfig.PlayerConfig.high_frame_drop_rate_threshold;

        // For example, with codec 26 the drop-rate param carries
        // av1_high_frame_drop_rate_threshold instead of high_frame_drop_rate_threshold. Any other
        // codec, or missing info, keeps the general values.
        if (isAV1(tvkMediaPlayerContext)) {
            enableDropFrameByScreenRefreshRate = TVKMediaPlayerConfig.PlayerConfig.av1_enable_drop_frame_by_screen_refresh_rate;
            enableAdaptiveFrameRate = TVKMediaPlayerConfig.PlayerConfig.av1_enable_video_adaptive_framerate;
            highFrameDropRateThreshold = TVKMediaPlayerConfig.PlayerConfig.av1_high_frame_drop_rate_threshold;
            lowFrameRateThreshold = TVKMediaPlayerConfig.PlayerConfig.av1_low_frame_rate_threshold;
        }
        TPOptionalParam<Long> optionalParamRenderMonitor;
        TPOptionalParam<Float> optionalParamDropFrame;
        TPOptionalParam<Float> optionalParamFrameRate;
        TPOptionalParam<Boolean> optionalParamDropFrameByRefreshRate;
        TPOptionalParam<Boolean> optionalParamAdaptiveFrameRate;

        // render_monitor_period_ms has no AV1 override and is passed unchanged for every codec.
        optionalParamRenderMonitor = TPOptionalParam.buildLong(
                "optional_id_before_long_video_render_monitor_period_ms",
                TVKMediaPlayerConfig.PlayerConfig.render_monitor_period_ms);

        optionalParamDropFrame = TPOptionalParam.buildFloat(
                "optional_id_before_float_video_high_frame_drop_rate_threshold",
                highFrameDropRateThreshold);

        optionalParamFrameRate = TPOptionalParam.buildFloat(
                "optional_id_before_float_video_low_framerate_threshold",
                lowFrameRateThreshold);

        optionalParamDropFrameByRefreshRate = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_drop_frame_by_refresh_rate",
                enableDropFrameByScreenRefreshRate
        );

        optionalParamAdaptiveFrameRate =
                TPOptionalParam.buildBoolean("optional_id_before_bool_enable_video_adaptive_framerate",
                        enableAdaptiveFrameRate
                );


        // This add order fixes where these five entries appear in the merged list that
        // TVKOptionalParamsGenerator builds.
        optionalParamList.add(optionalParamRenderMonitor);
        optionalParamList.add(optionalParamDropFrame);
        optionalParamList.add(optionalParamFrameRate);
        optionalParamList.add(optionalParamDropFrameByRefreshRate);
        optionalParamList.add(optionalParamAdaptiveFrameRate);

        return optionalParamList;
    }
}
