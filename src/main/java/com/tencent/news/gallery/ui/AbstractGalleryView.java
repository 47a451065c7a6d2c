package com.tencent.news.gallery.ui;

import com.tencent.news.gallery.app.imp.GalleryProxy;

/**
 * Base of the gallery's grid views: a grid laid out by its spec (columns and rows on the screen,
 * the spacing between cells and the thumbnail size), under a top padding.
 */
public abstract class AbstractGalleryView {

    /** The layout of a grid: columns and rows on the screen, the spacing and thumbnail size in pixels. */
    public static class GalleryViewListener {
        public int columns;
        public int rows;
        public int spacing;
        public int thumbSize;
    }

    public final GalleryProxy galleryProxy;
    public final GalleryViewListener spec;
    public final int contentPaddingTop;

    public AbstractGalleryView(GalleryProxy proxy, GalleryViewListener spec, int contentPaddingTop) {
        this.galleryProxy = proxy;
        this.spec = spec;
        this.contentPaddingTop = contentPaddingTop;
    }
}
