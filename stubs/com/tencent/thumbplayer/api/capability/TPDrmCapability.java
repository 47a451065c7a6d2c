package com.tencent.thumbplayer.api.capability;

import com.tencent.thumbplayer.api.exception.TPLoadLibraryException;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;

/**
 * Stand-in for the player engine's native DRM capability query. The engine's libraries are not in
 * this build, so a query fails with TPLoadLibraryException while they are not loaded, and a
 * loaded engine would report no DRM type as supported (0).
 */
public class TPDrmCapability {

    public static int getDrmCapability(int drmType) throws TPLoadLibraryException {
        if (!TPLibraryLoader.isAllLibrariesSuccessfullyLoaded()) {
            throw new TPLoadLibraryException("player libraries not loaded, drm type " + drmType);
        }
        return 0;
    }
}
