package com.tencent.news.l3_gallery;

/**
 * Layout ids for the gallery and its items.
 */
public final class GalleryLayoutRes {
    public static final int galleryItemLayout = 2131493557;
    public static final int galleryLayout = 2131493555;
}
