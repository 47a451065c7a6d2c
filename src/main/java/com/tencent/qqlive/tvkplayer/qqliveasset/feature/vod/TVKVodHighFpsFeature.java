/*
 * Adds a maximum frame-rate flag to VOD CGI requests when the high_fps_enable player config switch
 * is on. Whether the feature applies depends only on that switch, not on the video info passed in.
 * The flag's value comes from getMaxFpsLevel, which queries AnimEndCallback.userDataProvider with
 * COMPLEX_CODEC and logs the result. Response parsing and CGI-success handling do nothing. Player,
 * decoder and proxy choice are left to the automatic strategies.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.AnimEndCallback;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;

import java.util.Map;

import org.w3c.dom.Node;

public class TVKVodHighFpsFeature extends TVKVodPlayerFeatureBase {
    /**
     * Passed unchanged as the sole argument to AnimEndCallback.userDataProvider when the
     * frame-rate level is read.
     */
    private static final int COMPLEX_CODEC = 172;

    public TVKVodHighFpsFeature(TVKContext context) {
        super(context);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // netVideoInfo is ignored, so the global switch decides the match for every video alike.
        return TVKMediaPlayerConfig.PlayerConfig.high_fps_enable;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // 无需重试，返回RETRY_NONE
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning false keeps this feature active when a request is retried.
        return false;
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext,
            @NonNull Map<String, String> extraFlag) {
        // 开启高帧率时，在cgi请求中带上最大帧率
        if (TVKMediaPlayerConfig.PlayerConfig.high_fps_enable) {
            // The switch is checked again here, so the flag is left out even if this runs without
            // a prior match check. The level is sent as its decimal string, and Map.put replaces
            // any earlier "spvfps" entry.
            extraFlag.put("spvfps", String.valueOf(getMaxFpsLevel()));
        }
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node vinfoNode)
            throws Exception {
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
            @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        // Returning true allows video post-processing while this feature is in use.
        return true;
    }

    private int getMaxFpsLevel() {
        // The level is read fresh on each call and is not cached. Each CGI build with the switch
        // on therefore logs one line.
        int maxFpsLevel = AnimEndCallback.userDataProvider(COMPLEX_CODEC);
        mLogger.info("CGI: 最大帧率：" + maxFpsLevel);
        return maxFpsLevel;
    }
}
