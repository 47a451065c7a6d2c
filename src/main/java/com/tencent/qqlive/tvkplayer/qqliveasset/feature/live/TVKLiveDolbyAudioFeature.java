/*
 * Live Dolby audio feature: when the global Dolby config switch is on, it passes 2, 4 and 8 to
 * addSpaudioCapabilities for the live CGI request. It matches a stream whose current definition
 * uses audio codec 2, 3 or 4. Matching streams get PLAYER_STRATEGY_SELF_ONLY and the Dolby-audio
 * player and decoder priority. It parses nothing from the response, does nothing on CGI success
 * and gives no retry priority.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * 实现直播杜比的特性
 */
public class TVKLiveDolbyAudioFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveDolbyAudioFeature(TVKContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(@NonNull CgiParams inputParam,
            CgiRequestContext runtimeParam,
            @NonNull Map<String, String> extraCgiParams) {
        // Only the config switch is checked, not mEnable, so the values are sent whenever this
        // builder runs with Dolby support configured.
        if (TVKMediaPlayerConfig.PlayerConfig.is_support_dolby_audio) {
            addSpaudioCapabilities(extraCgiParams, 2, 4, 8);
        }
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // SELF_ONLY restricts player choice for matching streams, unlike the AUTO strategy
        // returned by the anti-screen-shot and ChaCha20 features.
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }
    
    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DOLBY_AUDIO;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public FeatureRetryPriority getRetryPriority() {
        return FeatureRetryPriority.RETRY_NONE;
    }
    
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }
    
    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo inputParam,
            @NonNull JSONObject extraInfo) throws Exception {
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam param,
            @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // Both the info and its current definition must be present, or the result is false.
        // Example: codec 3 matches, and codec 1 does not.
        if (netVideoInfo != null && netVideoInfo.getCurDefinition() != null) {
            // 当前播放音频编码是否为杜比音频
            boolean isAc3 = netVideoInfo.getCurDefinition().getAudioCodec() == 2;
            boolean isEac3 = netVideoInfo.getCurDefinition().getAudioCodec() == 3;
            boolean isFullSpeaker = netVideoInfo.getCurDefinition().getAudioCodec() == 4;
            return isAc3 || isEac3 || isFullSpeaker;
        }
        return false;
    }
}
