package com.tencent.news.gallery.ui;

/**
 * The surface the gallery's views and animations draw on.
 */
public interface GalleryCanvas {
    /**
     * Fills the rectangle at (x, y) of the given size with one ARGB colour.
     */
    void fillRect(float x, float y, float width, float height, int color);
}
