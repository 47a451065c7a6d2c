package com.tencent.news.l3_gallery;

/**
 * View id of the gallery.
 */
public final class GalleryIdRes {
    public static final int galleryId = 2131298446;
}
