/*
 * Asks the video-info CGI for HDR Vivid and recognizes a returned definition that carries it.
 * buildVodCGIParams gates the request on two config switches, the inherited mEnable flag and the
 * view's HDR support from TVKVodHdrFeatureUtil, then on a device capability query. When all of
 * that passes, it adds 0x400 to the params. Compared with TVKVodHdrEnhanceFeature, it uses its own
 * HDR_VIVID choose and retry priorities, asks to be disabled on retry and reports no
 * post-processing; parsing and the post-CGI hook are empty.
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

public class TVKVodHdrVividFeature extends TVKVodPlayerFeatureBase {
	// hdr vivid
	private static final int SPVIDEO_HDR_VIVID = 0x400;
	public TVKVodHdrVividFeature(TVKContext context) {
		super(context);
	}

	/**
	 * mEnable is read each time params are built, so it takes effect per request. A null
	 * requestContext counts as a view that supports HDR, so only a present param reporting false
	 * blocks the request on that ground. The combined switch is passed to the capability query
	 * rather than checked here.
	 */
	@Override
	public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext, @NonNull Map<String, String> params) {
		boolean allowVividEnhance = TVKMediaPlayerConfig.PlayerConfig.hdr_enable
				&& TVKMediaPlayerConfig.PlayerConfig.enable_vod_hdr_vivid
				&& mEnable
				&& TVKVodHdrFeatureUtil.doesViewSupportHdr(requestContext);
		boolean supportVivid = PlayerCapability.getInstance().isHighQualityVideoSupported(
				3, allowVividEnhance);
		mLogger.log("CGI: support HDR VIVID=" + supportVivid + ", runtimeEnable=" + mEnable);
		if (supportVivid) {
			addSpvideoCapability(params, SPVIDEO_HDR_VIVID);
		}
	}
	/**
	 * Same shape as the enhance feature's check, both under the "hdr10" definition name, but keyed
	 * on video codec 19 instead of the enhance flag. A definition with the enhance flag set and
	 * this codec satisfies both checks.
	 */
	@Override
	public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
		boolean ret = false;
		if (videoInfo == null || videoInfo.getCurDefinition() == null) {
			return ret;
		}
		TVKNetVideoInfo.DefnInfo defnInfo = videoInfo.getCurDefinition();
		if ("hdr10".equals(defnInfo.getDefn())
				&& defnInfo.getVideoCodec() == 19) {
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
		return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_HDR_VIVID;
	}

	@Override
	public boolean isSupportVideoPostProcess() {
		return false;
	}

	/**
	 * Returns true, where TVKVodHdrEnhanceFeature returns false.
	 */
	@Override
	public boolean isNeedDisableFeatureForRetry() {
		return true;
	}

	@Override
	public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfoData, @NonNull Node node) throws Exception {

	}

	@Override
	public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerInputParam, @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {

	}

	@Override
	public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
		return ITVKPlayerFeature.FeatureRetryPriority.RETRY_HDR_VIVID;
	}
}
