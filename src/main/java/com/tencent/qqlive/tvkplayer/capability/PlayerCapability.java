/*
 * Answers playback capability questions (high-quality video, video codec level, DRM and audio
 * effects) through one shared instance reached via getInstance. Each query first looks up an
 * optional customized capability map, whose entry wins whenever present, even when the caller's
 * enabled flag is false. Otherwise the enabled flag, usually taken from player configuration,
 * decides whether the DefaultCapability built in the constructor is consulted or a fixed fallback
 * is returned. refreshCapability and releaseCapability only forward to that base capability, and
 * setCustomizedCapability can swap the override source at any time.
 */
package com.tencent.qqlive.tvkplayer.capability;

import com.tencent.qqlive.tvkplayer.api.ITVKCustomizedCapability;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.AttachmentParser;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.api.capability.TPDrmCapability;
import com.tencent.thumbplayer.api.exception.TPLoadLibraryException;
import com.tencent.thumbplayer.core.datatransport.api.TPDataTransportMgr;

public class PlayerCapability {

    /**
     * The static instance is created when this nested class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static final PlayerCapability instance = new PlayerCapability();

        public static PlayerCapability getInstance() {
            return instance;
        }
    }

    public static PlayerCapability getInstance() {
        return InstanceHolder.getInstance();
    }

    public PlayerCapability() {
        baseCapability = new DefaultCapability();
    }

    /**
     * Flags accumulate: the result always includes AttachmentParser.enabled, and each threshold
     * reached adds its own flag, so level 4 gives enabled | LEVEL_3_FLAG | LEVEL_4_FLAG. Any level
     * below 3 yields just AttachmentParser.enabled.
     */
    public static int toLevelFlags(int level) {
        int levelFlags = AttachmentParser.enabled;
        if (level >= 3)
            levelFlags |= AttachmentParser.LEVEL_3_FLAG;
        if (level >= 4)
            levelFlags |= AttachmentParser.LEVEL_4_FLAG;
        if (level >= 5)
            levelFlags |= AttachmentParser.LEVEL_5_FLAG;
        if (level >= 6)
            levelFlags |= AttachmentParser.LEVEL_6_FLAG;
        return levelFlags;
    }

    public void refreshCapability() {
        baseCapability.refresh();
    }

    public void releaseCapability() {
        baseCapability.release();
    }

    public boolean isBaseCapabilityAvailable() {
        return baseCapability.isAvailable();
    }

    public void setCustomizedCapability(ITVKCustomizedCapability obj) {
        customizedCapability = obj;
    }

    /**
     * A customized entry equal to 1 means supported, and any other value means unsupported. With
     * no customized entry, a false enabled flag or a missing base entry both yield false.
     */
    public boolean isHighQualityVideoSupported(int codecType, boolean enabled) {
        boolean highQuality;

        // the customized capability takes precedence over the base capability
        if (customizedCapability != null) {
            Integer highQualityCap = customizedCapability.getHighQualityVideoCapabilityMap().get(codecType);
            if (highQualityCap != null) {
                highQuality = (highQualityCap == 1);
                return highQuality;
            }
        }

        highQuality = false;
        if (enabled) {
            Integer highQualityCap = baseCapability.getHighQualityVideoCapabilityMap().get(codecType);
            if (highQualityCap != null) {
                highQuality = (highQualityCap == 1);
                return highQuality;
            }
        }

        return highQuality;
    }

    /**
     * Only type 1 goes through the HEVC table in getHevcLevelFlag; types 2, 4 and 5 go through
     * toLevelFlags. For example, a type 1 level of 3 becomes 11. Types 3 and any unknown type fall
     * to the default and get toLevelFlags(1), which is just AttachmentParser.enabled.
     */
    public int getVideoCodecFlags(int videoCodecType) {
        int ret;
        switch (videoCodecType) {
            case 1: {
                ret = getVideoCodecCapability(videoCodecType, TVKMediaPlayerConfig.PlayerConfig.enable_hevc);
                ret = getHevcLevelFlag(ret);
                break;
            }
            case 2: {
                ret = getVideoCodecCapability(videoCodecType, TVKMediaPlayerConfig.PlayerConfig.enable_avs3);
                ret = toLevelFlags(ret);
                break;
            }
            case 4: {
                ret = getVideoCodecCapability(videoCodecType, TVKMediaPlayerConfig.PlayerConfig.enable_vvc);
                ret = toLevelFlags(ret);
                break;
            }
            case 5: {
                ret = getVideoCodecCapability(videoCodecType, TVKMediaPlayerConfig.PlayerConfig.enable_av1);
                ret = toLevelFlags(ret);
                break;
            }
            default: {
                ret = toLevelFlags(1);
                break;
            }
        }
        return ret;
    }

    /**
     * A customized value is returned unchanged, without range checks. Otherwise the result falls
     * back to 1 when the codec is disabled or the base map has no entry for it.
     */
    public int getVideoCodecCapability(int videoCodecType, boolean enabled) {
        int ret;

        // the customized capability takes precedence over the base capability
        if (customizedCapability != null) {
            Integer videoCodecCap = customizedCapability.getVideoCodecCapabilityMap().get(videoCodecType);
            if (videoCodecCap != null) {
                ret = videoCodecCap;
                return ret;
            }
        }

        ret = 1;
        if (enabled) {
            Integer videoCodecCap = baseCapability.getVideoCodecCapabilityMap().get(videoCodecType);
            if (videoCodecCap != null) {
                ret = videoCodecCap;
                return ret;
            }
        }

        return ret;
    }

    /**
     * Unlike the other queries, the base path runs live checks in isDrmSupported instead of
     * reading a map from the base capability.
     */
    public boolean isDrmCapabilitySupported(int drmType, boolean enabled) {
        // the customized capability takes precedence over the base capability
        if (customizedCapability != null) {
            Integer drmCap = customizedCapability.getDrmCapabilityMap().get(drmType);
            if (drmCap != null) {
                return drmCap == 1;
            }
        }

        if (!enabled) {
            return false;
        }
        return isDrmSupported(drmType);
    }

    /**
     * Only types 3, 4 and 5 can report support. Types 4 and 5 ask TPDrmCapability with arguments 0
     * and 3 respectively and require a result of 1. Type 3 needs the proxy setting on and the
     * native data transport initialized. A TPLoadLibraryException is logged and leaves the result
     * false rather than propagating.
     */
    public final boolean isDrmSupported(int drmType) {
        boolean isSupport = false;
        switch (drmType) {
            case 4: {
                try {
                    isSupport = (TPDrmCapability.getDrmCapability(0) == 1);
                } catch (TPLoadLibraryException e) {
                    Logger2.warn(TAG, "isSupportDrm, getDrmCapability has exception: " + e);
                }
                break;
            }
            case 3: {
                try {
                    if (TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy && TPDataTransportMgr.isNativeInit()) {
                        isSupport = true;
                    }
                } catch (TPLoadLibraryException e) {
                    Logger2.warn(TAG, "isSupportDrm, getDrmCapability has exception: " + e);
                }
                break;
            }
            case 5: {
                try {
                    isSupport = (TPDrmCapability.getDrmCapability(3) == 1);
                } catch (TPLoadLibraryException e) {
                    Logger2.warn(TAG, "isSupportDrm, getDrmCapability has exception: " + e);
                }
                break;
            }
            default: {
                break;
            }
        }
        return isSupport;
    }

    // maps a HEVC capability level to its level flag value
    public int getHevcLevelFlag(int hevcLevel) {
        switch (hevcLevel) {
            case 2:
                return 6;
            case 3:
                return 11;
            case 4:
                return 16;
            case 5:
                return 21;
            case 6:
                return 26;
            case 7:
                return 28;
            case 8:
                return 33;
            // Any level outside 2 to 8, including 0, 1 and negatives, maps to 1.
            default:
                return 1;
        }
    }

    /**
     * Same precedence as the other queries: a customized entry of 1 wins, and otherwise a base
     * entry of 1 is needed while enabled is true. Every other case returns false.
     */
    public boolean isAudioEffectSupported(int effectType, boolean enabled) {
        // the customized capability takes precedence over the base capability
        if (customizedCapability != null) {
            Integer audioCap = customizedCapability.getAudioEffectCapabilityMap().get(effectType);
            if (audioCap != null) {
                return audioCap == 1;
            }
        }

        if (enabled) {
            Integer highQualityCap = baseCapability.getAudioEffectCapabilityMap().get(effectType);
            if (highQualityCap != null) {
                return highQualityCap == 1;
            }
        }
        return false;
    }

    private static final String TAG = "TVKCapabilityMgr";

    /**
     * Assigned in the constructor and used by refresh, release, availability and every base-map
     * lookup.
     */
    public DefaultCapability baseCapability = null;
    /**
     * Stays null until setCustomizedCapability is called, and only the base capability and the
     * fallbacks are used while it is null.
     */
    public ITVKCustomizedCapability customizedCapability = null;
}
