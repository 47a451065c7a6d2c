/*
 * Handles VR playback for on-demand videos. buildVodCGIParams advertises VR support in the
 * outgoing request, and only does so when the config flag is on. parseVodCGIResponse stores the
 * medialabvr value from the response's first vi element through setMediaLabVR. isMatchFeature
 * reads that value back through getMediaLabVR. Once the feature matches, it pins the player and
 * proxy choice and opts out of retry fallback and post-processing.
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
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TVKVodMediaLabVRFeature extends TVKVodPlayerFeatureBase {
    public TVKVodMediaLabVRFeature(TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A null info cannot carry the VR value, so the feature never applies.
        if (netVideoInfo == null) {
            return false;
        }

        // Any positive value matches; the 0 fallback that parseVinfoViNode stores does not.
        return netVideoInfo.getMediaLabVR() > 0;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        // VR playback must run without a proxy, and is paired with the PLAYER_STRATEGY_SELF_ONLY
        // choice above.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST_NONE;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning false keeps this feature active when playback is retried.
        return false;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return false;
    }

    /**
     * Nothing to adjust here; the VR value is captured in parseVodCGIResponse.
     */
    @Override
    public void processOnCGISuccess(
            @NonNull TVKPlayerInputParam inputParam,
            @NonNull TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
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
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node rspNode) throws Exception {
        Element docEle = (Element) rspNode;
        // Only the first vl element is read; without one, vodVideoInfo is left unchanged.
        NodeList vinfoList = docEle.getElementsByTagName("vl");
        if (vinfoList != null && vinfoList.getLength() > 0) {
            NodeList viNodeList = vinfoList.item(0).getChildNodes();
            parseVinfoViNode(vodVideoInfo, viNodeList);
        }
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams inputCgiParams, CgiRequestContext cgiRequestContext, @NonNull Map<String, String> outputCgiParams) {
        // When the flag is off the parameter is not added, so the request does not announce VR
        // support.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_medialab_vr) {
            addSpmedialabvrCapability(outputCgiParams, SPMEDIALABVR_NORMAL);
        }
    }

    private void parseVinfoViNode(@NonNull TVKVodVideoInfo vodVideoInfo, NodeList viNodeList) {
        if (viNodeList == null) {
            return;
        }
        // Text and other non-element children are skipped so only tagged nodes are examined.
        for (int j = 0; j < viNodeList.getLength(); j++) {
            Node node = viNodeList.item(j);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }

            String nodeValue;
            if ("vi".equalsIgnoreCase(node.getNodeName())) {
                nodeValue = getElementsTagNameStringValue(node, "medialabvr");
                // An absent or unparsable medialabvr falls back to 0, which makes isMatchFeature
                // false.
                vodVideoInfo.setMediaLabVR(SampleHitUtil.parseIntOrDefault(nodeValue, 0));
                // Stops at the first vi element; later vi siblings are ignored.
                break;
            }
        }
    }

    /**
     * The capability bit OR-ed into the spmedialabvr parameter.
     */
    private static final int SPMEDIALABVR_NORMAL = 1;

    // Merges the capability bit into any value already present for the key.
    private void addSpmedialabvrCapability(@NonNull Map<String, String> outputCgiParams, int value) {
        String spmedialabvr = outputCgiParams.get("spmedialabvr");
        int spmedialabvrInt = SampleHitUtil.parseIntOrDefault(spmedialabvr, 0);
        // For example, an existing "2" becomes 2 | 1 = 3, while a missing key gives 0 | 1 = 1.
        spmedialabvrInt = value | spmedialabvrInt;
        outputCgiParams.put("spmedialabvr", String.valueOf(spmedialabvrInt));
    }
}
