/*
 * Collects up to three DRM-related optional params for the player and returns them in a fresh list
 * that may be empty. Each param is gated by a global player-config switch. The event-tracking flag
 * and the decoder-until-first-encrypted-packet flag are added only as true, and only when their
 * switch is on. The disable-secure-component queue gathers integer DRM type codes from two
 * independent checks. Neither the context nor isAsync is read.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯视频 DRM 播放使用的 可选参数
 */
class TVKOPDrmConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDrmConfigBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(@NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext,
            boolean isAsync) {
        // DRM上报点不开就不需要传
        List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        // When the report switch is off, no tracking option is added at all rather than one set to
        // false.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_feitian_drm_report) {
            TPOptionalParam<Boolean> optionalParam;

            optionalParam = TPOptionalParam.buildBoolean(
                    "optional_id_before_bool_enable_drm_event_tracking",
                    true);

            optionalParamList.add(optionalParam);
        }
        // 加入不使用安全DRM模式列表
        List<Integer> disableSecureComponentsList = new ArrayList<>();
        // Code 0 is listed when SampleHitUtil matches the configured widevine black list; the
        // matching itself happens there, not here.
        if (SampleHitUtil.isInBlackList(TVKMediaPlayerConfig.PlayerConfig.widevine_l1_model_black_list)) {
            disableSecureComponentsList.add(0);
        }
        // This check is independent of the one above, so the queue holds zero, one or two codes.
        // For example, a black-listed device with the switch off gives [0, 3] in that order.
        if (!TVKMediaPlayerConfig.PlayerConfig.china_drm_2_0_l1_enable) {
            disableSecureComponentsList.add(3);
        }
        // An empty queue is not sent, rather than sent with no entries.
        if (!disableSecureComponentsList.isEmpty()) {
            // The boxed Integer list is copied into a primitive int array because buildQueueInt
            // takes int[].
            int[] disableSecureComponents = new int[disableSecureComponentsList.size()];
            for (int i = 0; i < disableSecureComponents.length; ++i) {
                disableSecureComponents[i] = disableSecureComponentsList.get(i);
            }
            TPOptionalParam<?> optionalParam;

            optionalParam = TPOptionalParam.buildQueueInt(
                    "optional_id_before_queue_int_drm_type_for_disable_secure_component",
                    disableSecureComponents
            );
            optionalParamList.add(optionalParam);
        }
        // 直到首个加密包才使用DRM解码器
        if (TVKMediaPlayerConfig.PlayerConfig.enable_use_drm_decoder_until_first_encrypted_packet) {
            TPOptionalParam<Boolean> optionalParam;

            optionalParam = TPOptionalParam.buildBoolean(
                    "optional_id_before_bool_enable_use_drm_decoder_until_first_encrypted_packet",
                    true);

            optionalParamList.add(optionalParam);
        }
        return optionalParamList;
    }
}
