package com.tencent.mtt.supportui.adapters.image;

/**
 * Stand-in for the Hippy support library's image loading contract: fetch an image for a url and
 * answer through the callback.
 */
public interface IImageLoaderAdapter<T> {

    void fetchImage(String url, T callback, Object param);
}
