package com.tencent.news.res;

/**
 * Resource ids of the detail page's native views that are read under this name.
 */
public final class ResourceValues {
    // detail-web: newsdetail LoadingGifView's background while a gif loads
    public static final int loadingGifBackground = R.color.loading_gif_background;
}
