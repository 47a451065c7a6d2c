package com.tencent.news.l3_gallery;

import com.tencent.news.R;

/**
 * View id of the gallery.
 */
public final class GalleryIdRes {
    public static final int galleryId = 2131298446;
    /** ui/adapter/ImageDetailAdapter: the picture view of a pager page. */
    public static final int touch_image_view = R.id.touch_image_view;
}
