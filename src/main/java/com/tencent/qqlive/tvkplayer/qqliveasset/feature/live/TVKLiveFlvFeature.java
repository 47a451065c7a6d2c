/*
 * Supports live FLV playback. It claims live video info whose stream is 1 and, when the CGI
 * request is built, adds the FLV self-player format capability to the tech info map. The
 * player-selection queries get fixed answers: self player only, automatic proxy and decoder, and
 * post-processing allowed. Only the retry-disable answer is read from config at call time. The
 * response parsing and success hooks do nothing, and the capability helper and self-player check
 * come from the base class.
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
 * flv直播 Feature
 */
public class TVKLiveFlvFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveFlvFeature(TVKContext context) {
        super(context);
    }

    /**
     * A null or non-live info fails the instanceof test, so the cast to TVKLiveVideoInfo below
     * cannot throw; live info with any stream other than 1 also returns false.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // stream 1: flv
        return videoInfo instanceof TVKLiveVideoInfo
                && ((TVKLiveVideoInfo) videoInfo).getStream()
                == 1;
    }

    /**
     * The capability is added in two cases: the request asks for format 1 outright, or it leaves
     * the format as 0 and the self player is available for live. Any other format leaves
     * tecInfoMap unchanged; for example, format 2 adds nothing here.
     */
    @Override
    public void buildLiveCGIParams(@NonNull CgiParams cgiParams,
                                   CgiRequestContext cgiRequestContext,
                                   @NonNull Map<String, String> tecInfoMap) {
        // 只针对flv格式，添加 自播，flv编码能力
        if (cgiParams.getStreamFormat()
                == 1) {
            // flv, 自播
            addFormatCapabilities(tecInfoMap,
                    1);
        }
        // 不指定格式下，添加 自播，flv编码能力
        else if (cgiParams.getStreamFormat()
                == 0
                && isSelfPlayerAvailableForLive()) {
            // flv, 自播
            addFormatCapabilities(tecInfoMap,
                    1);
        }
    }

    /**
     * Self only fits the capability request above, which for an unspecified format is sent only
     * when the self player is available.
     */
    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    /**
     * No FLV-specific fields are read from the response.
     */
    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo,
                                     @NonNull JSONObject mpJson) throws Exception {

    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    /**
     * The config flag is read on every call, so changing it at runtime changes whether a retry may
     * turn this feature off; the HLS feature always answers false.
     */
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return TVKMediaPlayerConfig.PlayerConfig.enable_live_flv_downward_retry;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    /**
     * Ties retries to the FLV-specific retry priority, while HLS uses RETRY_NONE.
     */
    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_FLV;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_FLV;
    }
}
