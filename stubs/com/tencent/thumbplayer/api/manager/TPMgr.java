package com.tencent.thumbplayer.api.manager;

/**
 * Stand-in for the ThumbPlayer engine's manager. Its native libraries (player core, download
 * proxy) are not part of this build, so no library has a version (an empty string).
 */
public final class TPMgr {

    private TPMgr() {
    }

    /** The version of the named native library; empty, as none is loaded. */
    public static String getLibVersion(String libName) {
        return "";
    }
}
