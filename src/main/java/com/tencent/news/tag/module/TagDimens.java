package com.tencent.news.tag.module;

/**
 * Dimension resources of the tag module's headers.
 */
public final class TagDimens {
    /** ThingHeaderView: top margin of the tag bar container. */
    public static final int tagBarTopMargin = R.dimen.tag_bar_top_margin;
}
