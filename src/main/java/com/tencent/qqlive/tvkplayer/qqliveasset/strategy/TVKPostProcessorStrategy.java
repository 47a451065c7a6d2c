/*
 * Decides whether playback should attach video and audio post-processing, using static checks with
 * no shared state. Video processing must first pass a gate: the new-monet blacklist must not hit,
 * and every supplied feature must accept post-processing for the current video info. After that
 * gate, at least one effect must be wanted: SDR enhancement, super-resolution, or Dolby Vision
 * backed by the player's base capability. Audio processing depends only on a config flag and its
 * own blacklist.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKPlayerFeatureUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

import java.util.List;

public final class TVKPostProcessorStrategy {

    /**
     * 判断是否需要连接视频后处理
     */
    public static boolean isNeedConnectVideoProcessor(@NonNull final TVKPlayerRuntimeParam param,
                                                      @NonNull List<ITVKPlayerFeature> supportFeatures) {
        // Dolby Vision counts as an effect only when the base capability is also available, so a
        // Dolby Vision stream without it cannot by itself trigger the processor.
        final boolean isDolbyVisionEffect = (param.isDolbyVision()
                && PlayerCapability.getInstance().isBaseCapabilityAvailable());
        final boolean isSupportedVideoProcessor = isSupportVideoProcessor(param.getNetVideoInfo(), supportFeatures);
        final boolean isSupportSDRToHDROrSDREnhance = param.isNeedSDREnhance();
        final boolean isSupportedSuperResMonet = param.isNeedSuperResolution();

        // The gate and the effects must both hold: super-resolution requested while blacklisted
        // gives false, and a supported processor with no requested effect also gives false.
        return isSupportedVideoProcessor
                && (isSupportSDRToHDROrSDREnhance || isSupportedSuperResMonet || isDolbyVisionEffect);
    }

    /**
     * 用于判断是否支持音频后处理功能(SoNa)
     *
     * @return true:支持音频后处理; false:不支持音频后处理
     */
    public static boolean isSupportAudioProcessor() {
        boolean enable_sona_process = TVKMediaPlayerConfig.PlayerConfig.enable_sona_process;
        boolean inBlacklist = SampleHitUtil.isInBlacklist(TVKMediaPlayerConfig.PlayerConfig.sona_process_blacklist);

        // Both checks must pass, so turning the flag on has no effect while the blacklist check
        // hits.
        return !inBlacklist && enable_sona_process;
    }

    public static boolean isSupportVideoProcessor(@NonNull TVKNetVideoInfo netVideoInfo,
                                                  @NonNull List<ITVKPlayerFeature> features) {
        boolean inBlacklist = SampleHitUtil.isInBlacklist(TVKMediaPlayerConfig.PlayerConfig.is_in_new_monet_blacklist);
        //检查黑名单
        if (inBlacklist) {
            return false;
        }

        //检查FEATURE
        for (ITVKPlayerFeature feature : features) {
            if (!TVKPlayerFeatureUtils.isSupportVideoPostProcess(feature, netVideoInfo)) {
                return false;
            }
        }

        return true;
    }
}
