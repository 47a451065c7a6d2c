package com.tencent.thumbplayer.libloader;

import android.content.Context;

/**
 * Stand-in for the player SDK's native library loader. The native player libraries are not part
 * of this build, so loading never succeeds; the loader remembers that it was asked.
 */
public class TPLibraryLoader {

    private static volatile boolean allLoaded;

    /**
     * @return whether all player libraries are loaded afterwards (never, here)
     */
    public static synchronized boolean loadAllLibraries(Context context) {
        allLoaded = false;
        return allLoaded;
    }

    public static boolean isAllLibrariesSuccessfullyLoaded() {
        return allLoaded;
    }
}
