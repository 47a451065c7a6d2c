package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKVodPlayerFeature;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.Map;

/**
 * The shared part of the on-demand features: the run-time switch (on for each new play), the
 * feature's logger, and the helpers that add capability bits to the request and read values of the
 * XML answer.
 */
public abstract class TVKVodPlayerFeatureBase implements ITVKVodPlayerFeature {

    protected final TVKContext mTVKContext;
    protected final Logger mLogger;
    protected boolean mEnable = true;

    public TVKVodPlayerFeatureBase(TVKContext tvkContext) {
        mTVKContext = tvkContext;
        mLogger = new LogImpl(tvkContext, "TVKPlayer[" + getClass().getSimpleName() + "]");
    }

    @Override
    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public void reset() {
        mEnable = true;
    }

    /**
     * The text of the first element named tagName under node; null when there is none.
     */
    protected String getElementsTagNameStringValue(Node node, String tagName) {
        if (!(node instanceof Element)) {
            return null;
        }
        NodeList list = ((Element) node).getElementsByTagName(tagName);
        if (list == null || list.getLength() == 0) {
            return null;
        }
        Node item = list.item(0);
        return item == null ? null : item.getTextContent();
    }

    /** ORs a video capability bit into the request's "spvideo" value. */
    protected void addSpvideoCapability(Map<String, String> params, int capability) {
        addCapabilityBits(params, "spvideo", capability);
    }

    /** ORs a DRM capability bit into the request's "drm" value. */
    protected void addDrmCapabilities(Map<String, String> params, int capability) {
        addCapabilityBits(params, "drm", capability);
    }

    static void addCapabilityBits(Map<String, String> params, String key, int capability) {
        int value = SampleHitUtil.toIntOrDefault(params.get(key), 0) | capability;
        params.put(key, String.valueOf(value));
    }
}
