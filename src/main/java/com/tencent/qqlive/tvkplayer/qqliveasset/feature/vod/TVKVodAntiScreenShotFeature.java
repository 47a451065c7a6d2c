/*
 * Reads anti-screenshot settings from a VOD CGI XML response and reports the feature as active
 * when the parsed sshot value is 1 or 2. parseVodCGIResponse takes the first <vl> element under
 * the root. parseVinfoViNode then finds the first <vi> among that element's children and stores
 * its sshot and mshot values on the video info. isMatchFeature later reads sshot back, so it can
 * only match after parsing has run. The request side adds no CGI parameters, and the strategy and
 * priority hooks return the none, default or auto values.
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

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 防截屏功能
 */
public class TVKVodAntiScreenShotFeature extends TVKVodPlayerFeatureBase {

    public TVKVodAntiScreenShotFeature(TVKContext tvkContext) {
        super(tvkContext);
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext,
                                  @NonNull Map<String, String> extraParams) {
        // 空实现，不处理任何CGI参数
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo videoInfo, @NonNull Node rootNode)
            throws Exception {
        // The cast assumes the root node is an Element; getElementsByTagName searches all
        // descendants in document order, not only direct children, so item(0) is the first <vl>
        // anywhere in the tree.
        final NodeList vlNodeList = ((Element) rootNode).getElementsByTagName("vl");
        // 根据vl节点列表中的第一个节点，获取其childNodes，然后根据childNodes解析第一个 vi node
        if (vlNodeList != null && vlNodeList.getLength() > 0) {
            parseVinfoViNode(videoInfo, vlNodeList.item(0).getChildNodes());
        }
    }

    /**
     * 解析 <vi> 节点
     *
     * @param videoInfo 视频信息
     * @param nodeList  vl的子节点
     */
    private void parseVinfoViNode(@NonNull TVKVodVideoInfo videoInfo, NodeList nodeList) {
        // A null child list leaves sshot and mshot untouched, so they keep whatever the video info
        // already held.
        if (null == nodeList) {
            return;
        }

        int countLength = nodeList.getLength();
        for (int i = 0; i < countLength; i++) {
            Node node = nodeList.item(i);
            // Non-element children such as whitespace text nodes are skipped, and the tag name
            // match ignores case, so <VI> also counts.
            if (node.getNodeType() == Node.ELEMENT_NODE && "vi".equalsIgnoreCase(node.getNodeName())) {
                // 解析出防截屏参数 sshot, mshot
                videoInfo.setSshot(SampleHitUtil.parseInt(getElementsTagNameStringValue(node, "sshot"),
                        0));
                videoInfo.setMshot(SampleHitUtil.parseInt(getElementsTagNameStringValue(node, "mshot"),
                        0));
                // Only the first <vi> is read and later <vi> siblings are ignored; if there is no
                // <vi>, both values stay as they were.
                break;
            }
        }
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // false means this feature does not need to be turned off when playback is retried.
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
        // Matches for sshot values 1 and 2 only; any other value, including 0, and a null info
        // give false.
        return videoInfo != null && (videoInfo.getSshot() == 1 || videoInfo.getSshot() == 2);
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
        // 空实现
    }
}
