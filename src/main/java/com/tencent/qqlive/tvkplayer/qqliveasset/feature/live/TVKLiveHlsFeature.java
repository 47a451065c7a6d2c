/*
 * Supports live HLS playback. It matches live info whose stream is 2 and adds the HLS format
 * capability to the CGI tech info map when the requested format is 2 or unspecified (0). Unlike
 * the FLV feature, the unspecified case has no self-player check and the player strategy is auto.
 * The feature is never turned off on retry, has no retry priority and uses the default choose
 * priority. The response parsing and success hooks are empty.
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
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * hls直播 Feature
 */
public class TVKLiveHlsFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveHlsFeature(TVKContext context) {
        super(context);
    }

    /**
     * A null or non-live info fails instanceof, so the cast cannot throw; only live info with
     * stream 2 matches.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // stream 2: hls
        return videoInfo instanceof TVKLiveVideoInfo
                && ((TVKLiveVideoInfo) videoInfo).getStream()
                == 2;
    }

    /**
     * Both branches add the same capability. Any other format, such as 1, adds nothing. The
     * unspecified case does not depend on self-player availability.
     */
    @Override
    public void buildLiveCGIParams(@NonNull CgiParams cgiParams,
                                   CgiRequestContext cgiRequestContext,
                                   @NonNull Map<String, String> tecInfoMap) {
        // 只针对hls格式，添加hls格式能力
        if (cgiParams.getStreamFormat()
                == 2) {
            // hls
            addFormatCapabilities(tecInfoMap,
                    2);
        }
        // 不指定格式下，添加hls格式能力
        else if (cgiParams.getStreamFormat()
                == 0) {
            // hls
            addFormatCapabilities(tecInfoMap,
                    2);
        }
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // Not limited to the self player, since the HLS capability request above does not depend
        // on it.
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo,
                                     @NonNull JSONObject mpJson) throws Exception {

    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Always false, so a retry never turns this feature off.
        return false;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // RETRY_NONE gives this feature no retry priority, unlike the FLV and HEVC features.
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        // Uses the default choose priority rather than a format-specific one.
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }
}
