package com.tencent.qqlive.tvkplayer.tpplayer.tools;

import com.tencent.thumbplayer.api.capability.TPCapability;
import com.tencent.thumbplayer.api.capability.TPDrmCapAttribute;
import com.tencent.thumbplayer.api.capability.TPDrmCapability;
import com.tencent.thumbplayer.api.exception.TPLoadLibraryException;

/**
 * The player's view of the engine's capabilities: the DRM types the device supports (with their
 * security level) and the level a codec is decoded at for a resolution and frame rate.
 */
public final class ThumbPlayerCaps {

    private ThumbPlayerCaps() {
    }

    /** The attribute of a DRM type, or null when the engine does not support it or is not loaded. */
    public static TPDrmCapAttribute getDrmAttribute(int drmType) {
        try {
            int level = TPDrmCapability.getDrmCapability(drmType);
            return level > 0 ? new TPDrmCapAttribute("L" + level) : null;
        } catch (TPLoadLibraryException e) {
            return null;
        }
    }

    public static int queryCapLevel(int codecId, int resolution, int fps) {
        return TPCapability.getVCodecCapLevel(codecId, resolution, fps);
    }
}
