/*
 * Declares super-resolution support to the VOD CGI request and recognizes videos whose current
 * definition carries a super-resolution type. buildVodCGIParams writes the sptvmsr flag from the
 * device capability check, and isMatchFeature decides from the returned video info whether the
 * feature applies. The CGI-success and response-parsing hooks do nothing, and every strategy
 * getter returns a fixed value, so the feature's whole effect comes from the request flag and the
 * match test.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.postprocess.api.TVKMonetCapability;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * TVM 超分的转码特征
 */
public class TVKVodTVMSuperResolutionFeature extends TVKVodPlayerFeatureBase {
    public TVKVodTVMSuperResolutionFeature(@NonNull TVKContext tvkContext) {
        super(tvkContext);
    }

    /**
     * Empty, so nothing from the CGI result is applied to the input or runtime parameters for this
     * feature.
     */
    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerParam, @NonNull TVKPlayerRuntimeParam playerRuntime) {

    }

    /**
     * A missing video info or current definition yields false, and any nonzero super-resolution
     * type counts as a match, not only one particular value.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        return videoInfo != null && videoInfo.getCurDefinition() != null
                && videoInfo.getCurDefinition().getVideoSuperResolutionType() != 0;
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams params, CgiRequestContext requestContext, @NonNull Map<String, String> requestMap) {
        // The flag is always written: "2" when TVKMonetCapability reports support and "0"
        // otherwise. It replaces any sptvmsr value already in requestMap.
        String tvmsupers;
        if (TVKMonetCapability.isSuperResolutionSupported()) {
            tvmsupers = "2";
        } else {
            tvmsupers = "0";
        }
        requestMap.put("sptvmsr", tvmsupers);
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo videoInfo, @NonNull Node rootNode) throws Exception {

    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    /**
     * This is paired with RETRY_NONE above, so the feature offers no retry of its own and reports
     * true for being disabled on retry.
     */
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {

        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }
}
