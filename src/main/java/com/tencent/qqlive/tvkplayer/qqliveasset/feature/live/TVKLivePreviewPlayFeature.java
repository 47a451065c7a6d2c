/*
 * Handles live streams that the CGI response marks as preview. isMatchFeature selects the feature
 * from the info's preview flag. parseLiveCGIResponse then copies four values from the preview_info
 * block into the live video info: current play time, total play time, daily count and remaining
 * count. Request building and post-success processing add nothing. The strategy getters leave
 * player, decoder and proxy choice on automatic with no retry priority, and video post-processing
 * stays allowed.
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
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;

import java.util.Map;

import org.json.JSONObject;

/**
 * 直播纯预览流feature
 */
public class TVKLivePreviewPlayFeature extends TVKLivePlayerFeatureBase {

    public TVKLivePreviewPlayFeature(TVKContext context) {
        super(context);
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo,
                                     @NonNull JSONObject rootJson) throws Exception {
        // 预览流，直播信息
        final JSONObject previewJson = rootJson.optJSONObject("preview_info");
        // A response without preview_info returns early, leaving the four preview fields on
        // liveVideoInfo as they were.
        if (null == previewJson) {
            return;
        }
        // Each key is read with 0 as its fallback, so an absent key still calls its setter, with
        // 0; e.g. preview_info holding only playtime 30 gives a current preview duration of 30 and
        // 0 for total time, daily count and remaining count.
        int playTime = JsonUtils2.optInt(previewJson, "playtime", 0);
        liveVideoInfo.setLiveCurrentPreviewDurationSec(playTime);
        int allTime = JsonUtils2.optInt(previewJson, "totalplaytime", 0);
        liveVideoInfo.setPreviewDurationSec(allTime);
        int playCnt = JsonUtils2.optInt(previewJson, "previewcnt", 0);
        liveVideoInfo.setPrePlayCountPerDay(playCnt);
        int restCnt = JsonUtils2.optInt(previewJson, "restpreviewcnt", 0);
        liveVideoInfo.setRestPrePlayCount(restCnt);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A null info never matches; otherwise the match rests only on isPreview, not on stream
        // type or DRM type.
        if (null == netVideoInfo) {
            return false;
        }
        return netVideoInfo.isPreview();
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    /**
     * Left empty: preview playback adds no format or DRM capability to the request map.
     */
    @Override
    public void buildLiveCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext context,
                                   @NonNull Map<String, String> requestConfigMap) {
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {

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
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    /**
     * False keeps this feature enabled across a retry, unlike the RTMP and Widevine features,
     * which return true.
     */
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }
}
