package com.tencent.news.tag.module;

/**
 * Drawable resources of the tag module's headers.
 */
public final class TagDrawables {
    /** ThingHeaderView: shown in the header image while there is no image url. */
    public static final int headerPlaceholder = R.drawable.tag_header_placeholder;
}
