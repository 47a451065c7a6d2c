/*
 * Marks a VOD player feature that applies when the video info matches DRM type 3. While the CGI
 * request is built, it ORs bit 8 into the "drm" parameter and adds an "ssv" value taken from the
 * data-transport native info. Both happen only when the player capability reports support for that
 * DRM type and the feature is enabled at runtime. On the response side it copies the sse value of
 * the first vi element into the video info. Player and decoder strategies are automatic, but a
 * proxy is required.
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
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;
import com.tencent.thumbplayer.core.datatransport.api.TPDataTransportMgr;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TVKVodChaCha20DrmFeature extends TVKVodPlayerFeatureBase
{

    public TVKVodChaCha20DrmFeature(TVKContext tvkContext)
    {
        super(tvkContext);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo)
    {
        if (netVideoInfo == null)
        {
            return false;
        }

        // A null info never matches; otherwise the decision rests on isMatchDrmType with type 3,
        // the same type passed to the capability check in buildVodCGIParams.
        return netVideoInfo.isMatchDrmType(3);
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority()
    {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy()
    {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy()
    {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy()
    {
        // Unlike the player and decoder strategies, the proxy is required here rather than chosen
        // automatically.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority()
    {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_CHACHA20_DRM;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry()
    {
        return true;
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams tvkCgiParams, CgiRequestContext cgiRequestContext,
                                  @NonNull Map<String, String> map)
    {
        // 设置DrmCap
        boolean isUseProxy = TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy;
        // The capability query takes the configured qqlive_asset_player_use_proxy flag as its
        // second argument, so support is checked for the configured proxy mode.
        boolean drmCap = PlayerCapability.getInstance().isDrmCapabilitySupported(3, isUseProxy);
        // The log prints 8 when capable and 0 otherwise, matching the bit that is added to drm.
        mLogger.info("CGI: drm capability : chacha20 drmCap : " + (drmCap ? 8 : 0)
                + ", runtimeEnable:" + mEnable);

        if (drmCap && mEnable)
        {
            // Bit 8 is ORed into any drm value set earlier, so other bits survive: an existing "1"
            // becomes 1|8 = 9, repeating the call leaves 9 unchanged, and a value toIntOrDefault
            // turns into the fallback 0 gives 8.
            int drmFlag = SampleHitUtil.toIntOrDefault(map.get("drm"), 0) | 8;
            map.put("drm", String.valueOf(drmFlag));
            // ssv is sent only together with the drm bit, because both sit under the same
            // capability and enable check.
            map.put("ssv", TPDataTransportMgr.getGlobalAccessibleNativeInfo(9));
        }
    }

    @Override
    public boolean isSupportVideoPostProcess()
    {
        return true;
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam)
    {
        // do nothing
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node node) throws Exception
    {
        // vi-sse
        NodeList viNodeList = ((Element)node).getElementsByTagName("vl");
        Node viNode5;
        if (viNodeList != null && viNodeList.getLength() > 0)
        {
            viNode5 = viNodeList.item(0);
            NodeList vodUrlViChildList = viNode5.getChildNodes();
            if (vodUrlViChildList == null)
            {
                return;
            }
            // Only direct children of that vl are scanned; non-element nodes and elements not
            // named vi (in any case) are skipped.
            for (int m = 0; m < vodUrlViChildList.getLength(); m++)
            {
                Node item = vodUrlViChildList.item(m);
                if (item.getNodeType() != Node.ELEMENT_NODE)
                {
                    continue;
                }
                if (!"vi".equalsIgnoreCase(item.getNodeName()))
                {
                    continue;
                }
                // Only the first vi's sse is stored before the loop stops, so later vi entries are
                // ignored, and if no vi exists setSse is never called.
                String seString = getElementsTagNameStringValue(item, "sse");
                vodVideoInfo.setSse(seString);
                break;
            }
        }
    }
}
