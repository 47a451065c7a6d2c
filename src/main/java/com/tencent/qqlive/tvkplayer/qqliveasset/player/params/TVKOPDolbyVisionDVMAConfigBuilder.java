/*
 * Decides one flag for Dolby Vision playback and sends it as three boolean parameters that are
 * always on or off together. The flag is true only for a VOD asset marked as Dolby Vision on a
 * device whose base capability check passes. A live asset, non-Dolby content or a failed
 * capability check sends false for all three parameters.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetUtils;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 杜比视频播放相关配置
 *
 */
class TVKOPDolbyVisionDVMAConfigBuilder implements ITVKOptionalParamBuilder {

    public TVKOPDolbyVisionDVMAConfigBuilder() {}

    @NonNull
    @Override

    public List<TPOptionalParam<?>> buildOptionalParamList( @NonNull final TVKQQLiveAssetPlayerContext context,
            final boolean playModeSwitch) {
        /**
         * 点播杜比视界且设备能力支持时，同时使能以下三项：
         * 1、从surface回调原始视频信息
         * 2、禁用mediacodec的杜比视界组件
         * 3、mediacodec按时间戳释放输出buffer
         */
        boolean enable = false;
        // The asset type and the Dolby flag are checked first, so the capability singleton is
        // queried only when both conditions hold.
        if (TVKAssetUtils.isVodAsset(context.getRuntimeParam().getTVKAsset()) && context.getRuntimeParam().isDolbyVision()) {

            enable = PlayerCapability.getInstance().isBaseCapabilityAvailable();
        }
        final TPOptionalParam<Boolean> dolbyParam = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_original_video_info_callback_from_surface_listener"
                , enable);

        final TPOptionalParam<Boolean> dolbyParam2 = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_disable_mediacodec_dolby_vision_component"
                , enable);

        final TPOptionalParam<Boolean> dolbyParam3 = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_video_enable_mediacodec_release_output_buffer_with_timestamp"
                , enable);

        // All three parameters are added even when the flag is false, so the player receives an
        // explicit off value.
        final List<TPOptionalParam<?>> params = new ArrayList<>();
        params.add(dolbyParam);
        params.add(dolbyParam2);
        params.add(dolbyParam3);
        return params;
    }
}
