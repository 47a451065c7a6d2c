package com.tencent.news.l3_gallery;

import com.tencent.news.R;

/**
 * Layout ids for the gallery and its items.
 */
public final class GalleryLayoutRes {
    public static final int galleryItemLayout = 2131493557;
    public static final int galleryLayout = 2131493555;
    /** ui/adapter/ImageDetailAdapter: a picture page of the image pager. */
    public static final int gallery_image_item = R.layout.gallery_image_item;
    /** ui/adapter/ImageDetailAdapter: the page of an item that shows no picture. */
    public static final int gallery_rest_item = R.layout.gallery_rest_item;
}
