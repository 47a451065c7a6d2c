package com.tencent.news.album;

/**
 * drawable 资源 ID
 */
public final class AlbumDrawableIds {
    /**
     * Fixed drawable id. It must agree with the resource table of the build it runs in.
     */
    public static final int DRAWABLE_1 = 2131231781;
}
