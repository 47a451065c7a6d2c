/*
 * Asks the CGI for audio effect data by sending spaudioeffectver=1, then turns the <afl> block of
 * the response into audio effect models on the video info. parseVodCGIResponse looks only at
 * direct children of the root for the first <afl> element. It hands that element's children to
 * parseVinfoAflNode, which builds one model per <afi> child and appends it. isMatchFeature reports
 * the feature as present once that list is non-empty, so matching depends on parsing having run
 * first. The strategy and priority hooks return the none, default or auto values.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 点播新的声效功能实现
 */

public class TVKVodAudioEffectFeature extends TVKVodPlayerFeatureBase {

    /**
     * Version value sent as spaudioeffectver in every request this feature builds.
     */
    private static final int SP_AUDIOEFFECT_VER = 1;
    public TVKVodAudioEffectFeature(@NonNull TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext,
                                  @NonNull Map<String, String> extraParams) {
        // Written to extraParams rather than cgiParams; with the constant 1 the entry is
        // "spaudioeffectver" mapped to "1".
        extraParams.put("spaudioeffectver", String.valueOf(SP_AUDIOEFFECT_VER));
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo videoInfo, @NonNull Node rootNode)
            throws Exception {
        // getChildNodes covers only direct children of the root, so an <afl> nested deeper is not
        // found.
        NodeList childList = rootNode.getChildNodes();
        for (int i = 0; i < childList.getLength(); i++) {
            Node node = childList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && "afl".equalsIgnoreCase(node.getNodeName())) {
                parseVinfoAflNode(videoInfo, node.getChildNodes());
                // Only the first <afl> is parsed; stopping here keeps a later <afl> from adding
                // more effects to the same list.
                break;
            }
        }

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
    public FeatureRetryPriority getRetryPriority() {
        return FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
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
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // instanceof also rejects null; an info whose effect list is null or empty, for example
        // from a response with no <afi> entries, does not match.
        return videoInfo instanceof TVKVodVideoInfo && ((TVKVodVideoInfo) videoInfo).getAudioEffectList() != null && !((TVKVodVideoInfo) videoInfo).getAudioEffectList().isEmpty();
    }
    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
        // 空实现
    }

    /**
     * 解析 <afl> 节点
     * @param videoInfo 视频信息
     * @param nodeList  afl的子节点
     */
    private void parseVinfoAflNode(@NonNull TVKVodVideoInfo videoInfo, NodeList nodeList) {
        // With no children nothing is appended and the effect list keeps its prior state.
        if (null == nodeList) {
            return;
        }

        int countLength = nodeList.getLength();
        for (int i = 0; i < countLength; i++) {
            Node node = nodeList.item(i);
            // Each matching <afi> adds one model, so repeated entries in the response give
            // repeated models; non-element nodes and other tags are skipped.
            if (node.getNodeType() == Node.ELEMENT_NODE && "afi".equalsIgnoreCase(node.getNodeName())) {
                TVKVodVideoInfo.TVKAudioEffectModel afiModel = new TVKVodVideoInfo.TVKAudioEffectModel();
                afiModel.setEffectName(getElementsTagNameStringValue(node, "name"));
                afiModel.setEffectShowName(getElementsTagNameStringValue(node, "cname"));
                afiModel.setEffectFilterParam(getElementsTagNameStringValue(node, "audiofilterparam"));
                // lmt is the only numeric field and goes through SampleHitUtil.parseInt with 0 as
                // the second argument; the three string fields are stored as the tag lookup
                // returns them.
                afiModel.setVipLimit(SampleHitUtil.parseInt(getElementsTagNameStringValue(node, "lmt"), 0));
                videoInfo.addAudioEffectInfo(afiModel);
            }
        }
    }


}
