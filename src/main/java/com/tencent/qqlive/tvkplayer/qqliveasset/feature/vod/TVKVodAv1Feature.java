/*
 * Reports AV1 decoding capability to the CGI and steers playback choices when the selected
 * definition is AV1. While mEnable is set, buildVodCGIParams sends spav1 as the device capability
 * flags for codec type 5. Otherwise it sends 0, and the response is not parsed. When
 * isMatchFeature sees codec 26 on the current definition, the hooks ask for the self player only.
 * Decoding is soft or auto according to a config switch, and retry priority is AV1 when error
 * retry is enabled in config.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * AV1功能实现
 */
public class TVKVodAv1Feature extends TVKVodPlayerFeatureBase {

    public TVKVodAv1Feature(TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext,
                                  @NonNull Map<String, String> extraParams) {
        int spav1Level = 0;
        // When mEnable is false spav1 stays 0, so the request carries spav1=0 instead of omitting
        // the key.
        if (mEnable) {
            // 5 为 AV1 编码类型
            spav1Level = PlayerCapability.getInstance().getVideoCodecFlags(5);
        }
        mLogger.info("CGI: AV1 level: " + spav1Level + ", runtimeEnable: " + mEnable);
        extraParams.put("spav1", String.valueOf(spav1Level));
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo videoInfo, @NonNull Node rootNode)
            throws Exception {
        // 空实现
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // true marks this feature as one to turn off when playback is retried.
        return true;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public FeatureRetryPriority getRetryPriority() {
        // The config flag is read on each call: RETRY_AV1 when enable_av1_error_retry is set,
        // RETRY_NONE otherwise.
        return TVKMediaPlayerConfig.PlayerConfig.enable_av1_error_retry ?
                FeatureRetryPriority.RETRY_AV1 : FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_AV1;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        // Hardware decoding becomes possible only when enable_av1_hardware_decoder is set;
        // otherwise software-only decoding is forced.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_av1_hardware_decoder) {
            return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
        }
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_SOFT_ONLY;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    /**
     * A null info or null current definition gives false; only the current definition's codec is
     * checked.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // 26 为清晰度中 AV1 的视频编码值
        return videoInfo != null
                && videoInfo.getCurDefinition() != null
                && videoInfo.getCurDefinition().getVideoCodec()
                == 26;
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
        // 空实现
    }
}
