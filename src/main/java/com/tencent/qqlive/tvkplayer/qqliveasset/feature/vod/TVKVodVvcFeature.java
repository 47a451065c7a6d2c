/*
 * Handles VVC-coded video for VOD playback by telling the CGI which VVC level the device can
 * decode and by marking videos whose current definition is VVC. buildVodCGIParams writes spvvc
 * from getSpVvcLevel, which reads the inherited mEnable flag and the player's codec capability
 * flags. Player and decoder choice come from the vvc_player config through TVKPlayerFeatureUtils.
 * A config flag decides whether a failed VVC play is retried.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKPlayerFeatureUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

public class TVKVodVvcFeature extends TVKVodPlayerFeatureBase {
    public TVKVodVvcFeature(@NonNull TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerParam, @NonNull TVKPlayerRuntimeParam playerRuntime) {

    }

    /**
     * Returns false for a missing video info or current definition, and otherwise whatever the
     * definition reports from isVvc.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        if (videoInfo == null) {
            return false;
        }
        TVKNetVideoInfo.DefnInfo curInfo = videoInfo.getCurDefinition();
        if (curInfo == null) {
            return false;
        }

        return curInfo.isVvc();
    }

    /**
     * This is the level advertised to the CGI. It is 0 when the feature is disabled at runtime,
     * and otherwise the flags PlayerCapability returns for argument 4, passed through unchanged.
     */
    private int getSpVvcLevel() {
        if (!mEnable) {
            mLogger.debug("getSpVvcLevel, mEnable = false, return 0");
            return 0;
        }
        int spvvc = PlayerCapability.getInstance().getVideoCodecFlags(4);
        return spvvc;
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo videoInfo, @NonNull Node rootNode) throws Exception {

    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams params, CgiRequestContext requestContext, @NonNull Map<String, String> requestMap) {
        int spVvcLevel = getSpVvcLevel();
        mLogger.debug("CGI: spvvc:" + spVvcLevel + ", runtimeEnable:" + mEnable);
        // The level goes out as a decimal string, so a disabled feature sends spvvc=0 and a
        // capability value of 3 sends spvvc=3.
        requestMap.put("spvvc", String.valueOf(spVvcLevel));
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKPlayerFeatureUtils.getPlayerStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.vvc_player);
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // The config is read at each call, so a config change takes effect on the next retry
        // decision without rebuilding the feature.
        if (TVKMediaPlayerConfig.PlayerConfig.is_need_retry_after_vvc_failed) {
            return ITVKPlayerFeature.FeatureRetryPriority.RETRY_VVC;
        }
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKPlayerFeatureUtils.getVideoDecoderStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.vvc_player);
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_VVC;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }
}
