/*
 * Asks the video-info CGI for HDR10 enhancement and recognizes a returned definition that carries
 * it. buildVodCGIParams combines two config switches and passes them into a device capability
 * query. When that query succeeds, it adds the 0x80 value to the request params. isMatchFeature
 * then inspects the definition the response selected. The other overrides return fixed answers:
 * auto proxy and decoder choice, the SELF_ONLY player strategy, default choose priority, no retry
 * priority, post-processing allowed and the feature kept on retry, while response parsing and the
 * post-CGI hook are empty.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;

import java.util.Map;

import org.w3c.dom.Node;

public class TVKVodHdrEnhanceFeature extends TVKVodPlayerFeatureBase {
    // hdr10增强
    private static final int SPVIDEO_HDR10_ENHANCE = 0x80;

    public TVKVodHdrEnhanceFeature(TVKContext context) {
        super(context);
    }

    /**
     * The switch is true only when both hdr_enable and hdr_enhance_decode_enable are true. It is
     * handed to the capability query as an argument rather than checked here, so that query
     * decides how a false switch is weighed. When the query returns false, params is left
     * unchanged.
     */
    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext, @NonNull Map<String, String> params) {
        boolean allowHDREnhance = TVKMediaPlayerConfig.PlayerConfig.hdr_enable
                && TVKMediaPlayerConfig.PlayerConfig.hdr_enhance_decode_enable;
        boolean supportHDREnhance = PlayerCapability.getInstance().isHighQualityVideoSupported(
                2, allowHDREnhance);
        mLogger.log("CGI: supportHDREnhance=" + supportHDREnhance);
        if (supportHDREnhance) {
            addSpvideoCapability(params, SPVIDEO_HDR10_ENHANCE);
        }
    }

    /**
     * Returns false for a null video info or a missing current definition. Both checks must hold,
     * so a definition "hdr10" with enhance flag 0 gives false. Putting the literal first keeps a
     * null definition name from throwing.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        boolean ret = false;
        if (videoInfo == null || videoInfo.getCurDefinition() == null) {
            return ret;
        }
        TVKNetVideoInfo.DefnInfo defnInfo = videoInfo.getCurDefinition();
        if ("hdr10".equals(defnInfo.getDefn())
                && defnInfo.getHdr10EnHance() == 1) {
            ret = true;
        }
        return ret;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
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
     * Returns true, where the HDR Vivid feature returns false.
     */
    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfoData, @NonNull Node node) throws Exception {

    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerInputParam, @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {

    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }


}
