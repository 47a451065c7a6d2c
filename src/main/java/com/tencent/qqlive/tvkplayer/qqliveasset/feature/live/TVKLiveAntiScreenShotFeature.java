/*
 * Live anti-screen-recording feature: it adds a capability flag to each live CGI request, copies
 * the sshot and mshot values from the response into the live video info, and reports a match when
 * the info's sshot is 1 or 2. It sets no player, proxy or decoder preference beyond AUTO or
 * DEFAULT, gives no retry priority, and does nothing on CGI success.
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
import com.tencent.qqlive.tvkplayer.tools.utils.JsonUtils2;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.json.JSONObject;

/*
    实现直播防录屏，依赖服务器CGI获取对应码流是否可防录屏
*/
public class TVKLiveAntiScreenShotFeature extends TVKLivePlayerFeatureBase {

    private static final String ANTI_SCREEN_SHOT_SUPPORTED = "1";

    public TVKLiveAntiScreenShotFeature(TVKContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(@NonNull CgiParams inputParam,
            CgiRequestContext runtimeParam,
            @NonNull Map<String, String> extraCgiParams) {
        // This method reads neither mEnable nor any config flag, so the caplv value of 1 is sent
        // whenever this builder runs.
        extraCgiParams.put("caplv", ANTI_SCREEN_SHOT_SUPPORTED);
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
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public FeatureRetryPriority getRetryPriority() {
        // With RETRY_NONE and no request to be disabled, this feature gives no reason to retry and
        // asks nothing to change for one.
        return FeatureRetryPriority.RETRY_NONE;
    }
    
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }
    
    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo inputParam,
            @NonNull JSONObject extraInfo) throws Exception {
        // Missing keys fall back to 0, which isMatchFeature treats as not protected; mshot is
        // stored but not read anywhere in this class.
        inputParam.setSshot(JsonUtils2.getInt(extraInfo, "sshot", 0));
        inputParam.setMshot(JsonUtils2.getInt(extraInfo, "mshot", 0));
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam param,
            @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A null info cannot match. For a present one, sshot 2 gives true, while 0 (the parse
        // default) or 3 gives false.
        if (netVideoInfo == null) {
            return false;
        }
        
        // sshot 为 1 或 2 时都使用防录屏播放逻辑
        boolean isAntiRecord = (netVideoInfo.getSshot() == 1) || (netVideoInfo.getSshot() == 2);
        return isAntiRecord;
    }
}
