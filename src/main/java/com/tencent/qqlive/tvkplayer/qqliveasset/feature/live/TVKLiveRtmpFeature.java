/*
 * Covers live playback over the stream type the code numbers 4. When the CGI request is built, it
 * adds format capability 4 if the caller asked for stream 4, or left the stream at 0 while the
 * self player is available for live. Once a response arrives, isMatchFeature selects the feature
 * by the live info's stream value. A selected feature limits playback to the self player, allows
 * no proxy and asks to be disabled for a retry.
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
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;

import java.util.Map;

import org.json.JSONObject;

/**
 * 直播rtmp-flv feature
 */
public class TVKLiveRtmpFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveRtmpFeature(TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo,
                                     @NonNull JSONObject rootJson) throws Exception {

    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // instanceof is false for null, so a null or non-live info returns false before the cast
        // is reached.
        return netVideoInfo instanceof TVKLiveVideoInfo
               && ((TVKLiveVideoInfo) netVideoInfo).getStream() == 4;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void buildLiveCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext context,
                                   @NonNull Map<String, String> requestConfigMap) {
        //上层设置了RTMP，或自动化下支持直播转自研播放器，才 设置rtmp模式
        if (cgiParams.getStream() == 4
                || (cgiParams.getStream() == 0
                    && isSelfPlayerAvailableForLive())) {
            // Reached for an explicit stream 4, or for stream 0 when isSelfPlayerAvailableForLive
            // is true; e.g. stream 0 with the self player unavailable, or any other stream value,
            // adds nothing to requestConfigMap.
            addFormatCapabilities(requestConfigMap, 4);
        }
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {

    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // Self player only, matching the request condition that ties stream 0 to self-player
        // availability for live.
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        // MUST_NONE keeps this playback off any proxy, unlike the AUTO proxy choice of the preview
        // and Widevine features.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST_NONE;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_RTMP;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_RTMP;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // True asks that this feature be disabled when a retry is set up, as the Widevine feature
        // also does.
        return true;
    }
}
