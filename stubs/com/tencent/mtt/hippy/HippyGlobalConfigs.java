package com.tencent.mtt.hippy;

import com.tencent.mtt.supportui.adapters.image.IImageLoaderAdapter;

/**
 * Stand-in for the Hippy engine's configuration: the adapters the host hands to an engine.
 */
public class HippyGlobalConfigs {

    private final IImageLoaderAdapter mImageLoaderAdapter;

    public HippyGlobalConfigs(IImageLoaderAdapter imageLoaderAdapter) {
        mImageLoaderAdapter = imageLoaderAdapter;
    }

    public IImageLoaderAdapter getImageLoaderAdapter() {
        return mImageLoaderAdapter;
    }
}
