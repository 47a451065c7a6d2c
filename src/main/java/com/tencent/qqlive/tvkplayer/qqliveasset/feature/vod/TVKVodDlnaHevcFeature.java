/*
 * Marks a VOD feature that matches HEVC video info and carries the device's HEVC level to and from
 * the CGI. When a request is built it always writes dlnahevclv. The value comes from the
 * dlna_device_hevc_level config entry through PlayerCapability, or is 0 when the feature is
 * disabled at runtime or no player video info exists. On the response it sets the HEVC flag of the
 * video info from the hevc field of the first vi element under the first vl. Player, decoder and
 * proxy choices stay automatic, and retries keep this feature enabled.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TVKVodDlnaHevcFeature extends TVKVodPlayerFeatureBase
{
    public TVKVodDlnaHevcFeature(TVKContext tvkContext)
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
        // A null info never matches; otherwise the match is the info's own isHevc flag.
        return netVideoInfo.isHevc();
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
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority()
    {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_HEVC;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry()
    {
        // Returning false, unlike the DRM features, keeps this feature active on retry under the
        // RETRY_HEVC priority.
        return false;
    }

    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext cgiRequestContext,
                                  @NonNull Map<String, String> map)
    {
        TVKPlayerVideoInfo videoInfo = cgiParams.getPlayerVideoInfoEx();
        // getHevcLevel yields 0 when the feature is disabled or videoInfo is null, and the key is
        // still written then as dlnahevclv=0 rather than left out.
        int hevcLevel = getHevcLevel(videoInfo);
        mLogger.info("CGI: vod DLNA HEVC level:" + hevcLevel + ", runtimeEnable:" + mEnable);
        //设备支持的最大HEVC画质等级
        map.put("dlnahevclv", String.valueOf(hevcLevel));
    }

    @Override
    public boolean isSupportVideoPostProcess()
    {
        return true;
    }

    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node node) throws Exception
    {
        // The first vl anywhere among the descendants of node is used; when none exists
        // parseVinfoViNode is not called and the HEVC flag is left as it was.
        NodeList viNodeList = ((Element)node).getElementsByTagName("vl");
        if (viNodeList != null && viNodeList.getLength() > 0)
        {
            Node viNode = viNodeList.item(0);
            NodeList vodUrlViChildList = viNode.getChildNodes();
            parseVinfoViNode(vodVideoInfo, vodUrlViChildList);
        }
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam)
    {
        // do nothing
    }

    // 取第一个vi节点的hevc字段：非0表示为hevc源，否则为false
    private void parseVinfoViNode(@NonNull TVKVodVideoInfo vodVideoInfo, NodeList vodUrlViChildList)
    {
        if (vodUrlViChildList == null)
        {
            return;
        }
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
            // The hevc text goes through toIntOrDefault with fallback 0, so any nonzero number
            // such as 2 marks the source as HEVC, while 0 or a value mapped to the fallback sets
            // the flag false.
            if (SampleHitUtil.toIntOrDefault(getElementsTagNameStringValue(item, "hevc"), 0) != 0)
            {
                vodVideoInfo.setIsHevc(true);
            }
            else
            {
                vodVideoInfo.setIsHevc(false);
            }
            // Only the first vi element decides; later vi siblings are never examined, and a child
            // list with no vi leaves the flag unchanged.
            break;
        }
    }

    /**
     * 根据播放配置中的dlna_device_hevc_level计算CGI请求的HEVC等级
     *
     * @param videoInfo PlayerVideoInfo
     * @return HEVC等级；运行时禁用或videoInfo为空时为0
     */
    private int getHevcLevel(TVKPlayerVideoInfo videoInfo)
    {
        // The enable check comes first, so a disabled feature returns 0 without reading the config
        // or querying the capability.
        if (!mEnable)
        {
            // runtime disabled
            return 0;
        }

        if (videoInfo == null)
        {
            return 0;
        }

        // The "0" argument is the default string handed to getConfigMapValue. The parsed number is
        // then mapped by getHevcLevelFlag, and that result, not the raw config level, is what gets
        // returned.
        String dlnaDeviceHevcLevelString = videoInfo.getConfigMapValue("dlna_device_hevc_level", "0");
        int dlnaDeviceHevcLevel = Integer.parseInt(dlnaDeviceHevcLevelString);
        int hevcLevel = PlayerCapability.getInstance().getHevcLevelFlag(dlnaDeviceHevcLevel);
        return hevcLevel;
    }
}
