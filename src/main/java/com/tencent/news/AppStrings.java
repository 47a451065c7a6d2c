package com.tencent.news;

/**
 * App-wide string resources, by the names their callers use.
 */
public final class AppStrings {

    private AppStrings() {
    }

    /** Suffix after the video count of an album header (kkvideo VideoAlbumHeader). */
    public static final int media_album_detail_count = R.string.media_album_detail_count;
    /** TopicGuideUgcView's focus caption, for a user-created topic and for any other. */
    public static final int topic_focus_user_create = R.string.topic_focus_user_create;
    public static final int topic_focus_add = R.string.topic_focus_add;
}
