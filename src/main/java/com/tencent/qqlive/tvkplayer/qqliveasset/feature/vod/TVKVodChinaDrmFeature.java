/*
 * Marks a VOD feature that matches video info with DRM type 6 and limits player choice to
 * PLAYER_STRATEGY_SELF_ONLY, with its own player-and-decoder and retry priorities. It adds nothing
 * to the CGI request and reports no video post-processing support. Response parsing is handed
 * entirely to TVKVodDrmFeatureUtils.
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
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

public class TVKVodChinaDrmFeature extends TVKVodPlayerFeatureBase
{

    public TVKVodChinaDrmFeature(TVKContext tvkContext)
    {
        super(tvkContext);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo)
    {
        if (netVideoInfo == null)
        {
            return false;
        }

        // A null info never matches; otherwise only DRM type 6 selects this feature.
        return netVideoInfo.isMatchDrmType(6);
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority()
    {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_SELF_CHINA_DRM;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy()
    {
        // Player choice is restricted to the SELF_ONLY strategy, while decoder and proxy choice
        // stay automatic.
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy()
    {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy()
    {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority()
    {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_SELF_CHINA_DRM;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry()
    {
        // Returning true marks this feature for disabling on retry, under the RETRY_SELF_CHINA_DRM
        // priority.
        return true;
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams tvkCgiParams, CgiRequestContext cgiRequestContext,
                                  @NonNull Map<String, String> map)
    {
        // 保留
    }

    @Override
    public boolean isSupportVideoPostProcess()
    {
        // Post-processing is reported unsupported here, unlike the ChaCha20 and HEVC features,
        // which both return true.
        return false;
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam)
    {
        // do nothing
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node node) throws Exception
    {
        // Parsing is delegated unchanged, so any exception from the shared utility reaches the
        // caller through the declared throws Exception.
        TVKVodDrmFeatureUtils.parseVodCGIResponse(vodVideoInfo, node);
    }
}
