package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKLivePlayerFeature;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

import java.util.Map;

/**
 * The shared part of the live features: the run-time switch (on for each new play), the feature's
 * logger, and the helpers that add capability bits (stream formats, DRM, audio) to the request.
 */
public abstract class TVKLivePlayerFeatureBase implements ITVKLivePlayerFeature {

    protected final TVKContext mTVKContext;
    protected final Logger mLogger;
    protected boolean mEnable = true;

    public TVKLivePlayerFeatureBase(TVKContext tvkContext) {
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
     * Whether a live stream may go to the SDK's own player: its libraries are available and the
     * config lets live play on it.
     */
    protected boolean isSelfPlayerAvailableForLive() {
        return TVKMediaPlayerConfig.PlayerConfig.live_use_self_player
                && PlayerCapability.getInstance().isBaseCapabilityAvailable();
    }

    /** ORs a stream format bit (1 flv, 2 hls, 4 rtmp) into the request's "formats" value. */
    protected void addFormatCapabilities(Map<String, String> params, int format) {
        addCapabilityBits(params, "formats", format);
    }

    /** ORs a DRM capability bit into the request's "drm" value. */
    protected void addDrmCapabilities(Map<String, String> params, int capability) {
        addCapabilityBits(params, "drm", capability);
    }

    /** ORs audio capability bits into the request's "spaudio" value. */
    protected void addSpaudioCapabilities(Map<String, String> params, int... capabilities) {
        for (int capability : capabilities) {
            addCapabilityBits(params, "spaudio", capability);
        }
    }

    private static void addCapabilityBits(Map<String, String> params, String key, int capability) {
        int value = SampleHitUtil.toIntOrDefault(params.get(key), 0) | capability;
        params.put(key, String.valueOf(value));
    }
}
