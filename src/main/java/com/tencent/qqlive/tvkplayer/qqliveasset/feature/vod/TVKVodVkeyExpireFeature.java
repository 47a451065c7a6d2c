/*
 * Passes caller-supplied request parameters through to the VOD CGI request when a vkey has
 * expired. A caller places a TVKVkeyExpireFeatureParam holding the extra key-value pairs in the
 * CgiRequestContext. buildVodCGIParams then looks it up by class and merges its map into
 * requestMap. isMatchFeature always returns false, so the feature is never selected from video
 * info and acts only through the request context.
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
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.BuilderAccessTag;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * vkey 过期特征，将特征参数中的请求参数透传到 CGI 请求
 */
public class TVKVodVkeyExpireFeature extends TVKVodPlayerFeatureBase {
    /**
     * Feature parameter carrying the extra CGI query pairs. It keeps the map reference it is
     * given, so later changes to that map show up in the next build.
     */
    public static class TVKVkeyExpireFeatureParam implements BuilderAccessTag.LiveRepoCallbackDefaults {
        private Map<String, String> mRequestMap;

        public TVKVkeyExpireFeatureParam(Map<String, String> map) {
            mRequestMap = map;
        }

        public Map<String, String> getRequestMap() {
            return mRequestMap;
        }
    }

    public TVKVodVkeyExpireFeature(@NonNull TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams params, CgiRequestContext requestContext, @NonNull Map<String, String> requestMap) {
        // A null context, or no registered parameter of this class, leaves requestMap untouched.
        TVKVkeyExpireFeatureParam param = requestContext == null ? null : requestContext.getFeatureParamByClass(TVKVkeyExpireFeatureParam.class);
        if (param != null) {
            // putAll overwrites any key already present, so the passed-through values win over
            // ones already in requestMap. The parameter's map must be non-null here.
            requestMap.putAll(param.getRequestMap());
        }
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerParam, @NonNull TVKPlayerRuntimeParam playerRuntime) {

    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        return false;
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
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    /**
     * Unlike the other features in this package shown here, this one returns false, so it is not
     * reported as needing to be disabled when playback is retried.
     */
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

}
