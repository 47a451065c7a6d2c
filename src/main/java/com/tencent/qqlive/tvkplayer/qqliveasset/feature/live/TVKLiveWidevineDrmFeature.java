/*
 * Handles live streams carrying DRM type 5. buildLiveCGIParams adds DRM capability 32 to the
 * request only when the player capability check passes and mEnable is set. isMatchFeature then
 * selects the feature when the response info matches DRM type 5. parseLiveCGIResponse pulls the
 * drmckc value out of the info's crypt parameter JSON. Playback is limited to the self player,
 * video post-processing is reported as unsupported, and the feature asks to be disabled for a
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
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.JsonUtils2;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;

import java.util.Map;

import org.json.JSONObject;

/**
 * 直播widevine drm feature
 */
public class TVKLiveWidevineDrmFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveWidevineDrmFeature(TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo,
                                     @NonNull JSONObject rootJson) throws Exception {
        // The crypt parameter string must parse as JSON: if the JSONObject constructor throws,
        // drmCkc stays unset and the exception passes to the caller through the declared throws
        // Exception.
        String cryptParamJsonStr = liveVideoInfo.getCryptParamJsonString();
        JSONObject cryptParamJsonObj = new JSONObject(cryptParamJsonStr);
        // "" is passed as the fallback, so a crypt JSON without drmckc stores an empty string
        // rather than null.
        final String drmCkc = JsonUtils2.optString(cryptParamJsonObj, "drmckc", "");
        liveVideoInfo.setDrmCkc(drmCkc);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        if (null == netVideoInfo) {
            return false;
        }
        // A null info never matches; otherwise the match depends only on the info reporting DRM
        // type 5.
        return netVideoInfo.isMatchDrmType(5);
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        // Reports no support for video post-processing, unlike the preview and RTMP features.
        return false;
    }

    @Override
    public void buildLiveCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext context,
                                   @NonNull Map<String, String> requestConfigMap) {
        // The config flag is passed only into the capability query for type 4; the later check and
        // the log both read mEnable.
        boolean runtimeEnable = TVKMediaPlayerConfig.PlayerConfig.live_widevine_drm_enable;
        final boolean drmCap = PlayerCapability.getInstance().isDrmCapabilitySupported(
                4, runtimeEnable);
        // Logs 32 when the capability is present and 0 otherwise, i.e. the value that would be
        // added to the request.
        mLogger.log("CGI: drm capability : widevine drmCap : " + (drmCap ? 32 : 0) + ", runtimeEnable:"
                    + mEnable);
        if (drmCap && mEnable) {
            // Both conditions are needed: e.g. drmCap true with mEnable false leaves the request
            // without capability 32.
            addDrmCapabilities(requestConfigMap, 32);
        }
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {

    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // Self player only, as with the RTMP feature.
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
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
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_WIDEVINE_DRM;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_WIDEVINE_DRM;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }
}
