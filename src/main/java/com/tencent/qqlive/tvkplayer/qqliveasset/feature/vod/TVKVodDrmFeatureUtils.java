package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reading of the DRM fields that the on-demand DRM features share: the first "vi" entry of the
 * answer's "vl" list gives the DRM type of the definition in play.
 */
public final class TVKVodDrmFeatureUtils {

    private TVKVodDrmFeatureUtils() {
    }

    public static void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node node) {
        if (!(node instanceof Element)) {
            return;
        }
        NodeList vlList = ((Element) node).getElementsByTagName("vl");
        if (vlList == null || vlList.getLength() == 0) {
            return;
        }
        NodeList children = vlList.item(0).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node item = children.item(i);
            if (item.getNodeType() != Node.ELEMENT_NODE || !"vi".equalsIgnoreCase(item.getNodeName())) {
                continue;
            }
            NodeList drmList = ((Element) item).getElementsByTagName("drm");
            if (drmList != null && drmList.getLength() > 0) {
                int drm = SampleHitUtil.parseInt(drmList.item(0).getTextContent(), 0);
                TVKNetVideoInfo.DefnInfo curDefinition = vodVideoInfo.getCurDefinition();
                if (curDefinition != null) {
                    curDefinition.drm = drm;
                }
            }
            break;
        }
    }
}
