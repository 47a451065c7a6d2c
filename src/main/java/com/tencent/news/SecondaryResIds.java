package com.tencent.news;

/**
 * Resource ids.
 */
public final class SecondaryResIds {

    /**
     * These fields are compile-time constants, and callers keep their own copies of the value.
     */
    public static final int secondaryResId1 = 2131361806;

    /**
     * It is one above secondaryResId1.
     */
    public static final int secondaryResId2 = 2131361807;
    /** gallery/app/imp/GalleryLayoutConfig: the grid's columns and rows on the screen. */
    public static final int gallery_columns = R.integer.gallery_columns;
    public static final int gallery_rows = R.integer.gallery_rows;
}
