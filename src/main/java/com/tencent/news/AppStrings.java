package com.tencent.news;

/**
 * App-wide string resources, by the names their callers use.
 */
public final class AppStrings {

    private AppStrings() {
    }

    /** Suffix after the video count of an album header (kkvideo VideoAlbumHeader). */
    public static final int media_album_detail_count = R.string.media_album_detail_count;
}
