/*
 * Passes the device's HEVC decoding capability level to the live CGI and marks the returned live
 * info as HEVC or not. Any video info reporting isHevc matches. Every request build writes the
 * "hevclv" key into the tech info map, with level 0 when mEnable is false. After the response,
 * parseLiveCGIResponse sets the HEVC flag from vCode. Both player and decoder strategies come from
 * the same live_hevc_player config value, and the feature always allows itself to be turned off on
 * retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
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

import org.json.JSONObject;

/**
 * 直播HEVC能力透传Feature
 */
public class TVKLiveHevcFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveHevcFeature(TVKContext context) {
        super(context);
    }

    /**
     * 获取能力等级
     */
    private int getHevcLevel() {
        // When mEnable is set, the level is the PlayerCapability flag value for the codec passed
        // as 1; otherwise it is 0, so the key is still sent with a zero level.
        if (mEnable) {
            // HEVC
            final PlayerCapability capability = PlayerCapability.getInstance();
            return capability.getVideoCodecFlags(1);
        }
        return 0;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {

        // Null returns false instead of throwing on isHevc.
        if (videoInfo == null) {
            return false;
        }

        return videoInfo.isHevc();
    }

    @Override
    public void buildLiveCGIParams(@NonNull CgiParams cgiParams,
                                   CgiRequestContext cgiRequestContext,
                                   @NonNull Map<String, String> tecInfoMap) {
        // hevc
        final int level = getHevcLevel();
        // Logging mEnable with the level shows whether a zero level came from the runtime switch
        // or from the device capability.
        mLogger.info("CGI: live HEVC level:" + level + ", runtimeEnable:" + mEnable);
        // put overwrites any "hevclv" value already in the map, so the last level computed wins.
        tecInfoMap.put("hevclv", String.valueOf(level));
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // This and getVideoDecoderChooseStrategy read the same config value, so the player and
        // decoder choices come from one setting.
        return TVKPlayerFeatureUtils.getPlayerStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player);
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
                                     @NonNull JSONObject streamJson) throws Exception {
        // The flag is true only when vCode equals 2. Any other value sets it to false, even if it
        // was true before.
        liveVideoInfo.setIsHevc(liveVideoInfo.getvCode() == 2);
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Always true, so a retry may turn HEVC off regardless of config, unlike the FLV feature
        // whose answer comes from a flag.
        return true;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        // Uses the same live_hevc_player value as the player strategy, giving a decoder choice
        // that matches it.
        return TVKPlayerFeatureUtils.getVideoDecoderStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player);
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_HEVC;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_HEVC;
    }
}
