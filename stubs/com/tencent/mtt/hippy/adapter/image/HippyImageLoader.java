package com.tencent.mtt.hippy.adapter.image;

import com.tencent.mtt.supportui.adapters.image.IImageLoaderAdapter;

/**
 * Stand-in for the Hippy engine's image loader base: the host app extends it to fetch images for
 * Hippy views (url in, HippyDrawable out through the Callback). The engine is not rebuilt; only the
 * contract its callers use stands here.
 */
public abstract class HippyImageLoader implements IImageLoaderAdapter<Object> {

    /** Answers one image request: started, done with a drawable, or failed for a source. */
    public interface Callback {
        void onRequestStart(HippyDrawable drawable);

        void onRequestSuccess(HippyDrawable drawable);

        void onRequestFail(Throwable e, String source);
    }

    @Override
    public abstract void fetchImage(String url, Object callback, Object param);
}
