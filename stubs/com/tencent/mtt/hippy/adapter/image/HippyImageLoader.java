package com.tencent.mtt.hippy.adapter.image;

import com.tencent.mtt.supportui.adapters.image.IImageLoaderAdapter;

/**
 * Stand-in for the Hippy engine's image loader base: the host's loader fetches images for the
 * engine's views and answers through a Callback.
 */
public abstract class HippyImageLoader implements IImageLoaderAdapter<Object> {

    /** How a loader answers a fetch. */
    public interface Callback {

        void onRequestStart(HippyDrawable drawable);

        void onRequestSuccess(HippyDrawable drawable);

        void onRequestFail(Throwable throwable, String source);
    }

    @Override
    public abstract void fetchImage(String url, Object callback, Object param);
}
