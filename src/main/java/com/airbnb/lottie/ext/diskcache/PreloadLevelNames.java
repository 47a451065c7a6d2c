package com.airbnb.lottie.ext.diskcache;

import com.airbnb.lottie.ext.loader.PreloadLevel;

/**
 * Names of the preload levels, for logs.
 */
public final class PreloadLevelNames {

    private PreloadLevelNames() {
    }

    public static String nameOf(@PreloadLevel int preloadLevel) {
        switch (preloadLevel) {
            case PreloadLevel.TO_DISK:
                return "TO_DISK";
            case PreloadLevel.TO_MEMORY:
                return "TO_MEMORY";
            default:
                return "unknown";
        }
    }
}
