package com.tencent.mtt.hippy.bridge.bundleloader;

/**
 * Stand-in for the Hippy engine's loader of a script bundle from a file: the file's path, whether
 * the engine may keep compiled code for it, and the tag that compiled code is kept under.
 */
public class HippyFileBundleLoader {

    private final String path;
    private final boolean canUseCodeCache;
    private final String codeCacheTag;

    public HippyFileBundleLoader(String path, boolean canUseCodeCache, String codeCacheTag) {
        this.path = path;
        this.canUseCodeCache = canUseCodeCache;
        this.codeCacheTag = codeCacheTag;
    }
}
