/*
 * Live ChaCha20 DRM feature: when both config switches, the runtime enable flag and the device
 * capability allow it, it adds DRM capability 8 to the live CGI request. After the response, it
 * reads nonce, deckey and randoms from the info's crypt-param JSON string into the live video
 * info. A stream matches when its info reports DRM type 3. It requires the proxy, ranks itself as
 * RETRY_CHACHA20_DRM and asks to be disabled for a retry; a cleared mEnable reaches the next
 * request-building pass through isChaCha20Enable.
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
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * 直播ChaCha20加密播放特性
 */
public class TVKLiveChaCha20DrmFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveChaCha20DrmFeature(TVKContext context) {
        super(context);
    }

    /**
     * The config part needs both the ChaCha20 switch and the proxy switch. That result is ANDed
     * with the runtime flag and passed to the capability query for DRM type 3, and the query's
     * answer is the final result.
     */
    private boolean isChaCha20Enable() {
        boolean isConfigEnabled = TVKMediaPlayerConfig.PlayerConfig.live_chacha20_enable
                && TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy;
        
        boolean needEnable = isConfigEnabled && mEnable;
        
        return PlayerCapability.getInstance().isDrmCapabilitySupported(3, needEnable);
    }

    @Override
    public void buildLiveCGIParams(@NonNull CgiParams inputParam, CgiRequestContext runtimeParam,
            @NonNull Map<String, String> extraCgiParams) {
        boolean isChacah20Enable = this.isChaCha20Enable();
        // Example: both switches on, mEnable true and capability supported gives drmCap 8, which
        // is added. Any false input gives 0, which is only logged and never added.
        int drmCap = isChacah20Enable ? 8 : 0;
        mLogger.log("CGI: drm capability : chacha20 drmCap : " + drmCap + ", runtimeEnable:" + mEnable);

        if (isChacah20Enable) {
            addDrmCapabilities(extraCgiParams, drmCap);
        }
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        // The proxy is mandatory, which fits the qqlive_asset_player_use_proxy switch that
        // isChaCha20Enable already requires.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST;
    }
    
    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo inputParam,
            @NonNull JSONObject extraInfo) throws Exception {
        // Reads the info's crypt-param string rather than extraInfo. An unparsable string throws
        // out of this method, and absent keys are stored as empty strings.
        JSONObject dataRoot = new JSONObject(inputParam.getCryptParamJsonString());
        inputParam.setNonce(JsonUtils2.getString(dataRoot, "nonce", ""));
        inputParam.setDecKey(JsonUtils2.getString(dataRoot, "deckey", ""));
        inputParam.setRandoms(JsonUtils2.getString(dataRoot, "randoms", ""));
    }

    @Override
    public FeatureRetryPriority getRetryPriority() {
        return FeatureRetryPriority.RETRY_CHACHA20_DRM;
    }
    
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }
    
    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }
    

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam param,
            @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        if (netVideoInfo == null) {
            return false;
        }
        
        // chacha20
        return netVideoInfo.isMatchDrmType(3);
    }
}
