package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module by the names its views and cells use; a cell's layout id also serves
 * as its view type.
 */
public final class TagLayoutIds {
    /** RightTopOnlyEmojiBubbleView: the emoji icon with its count tip at the top right. */
    public static final int rightTopOnlyEmojiBubble = R.layout.tag_right_top_only_emoji_bubble;
    /** Recently read tags cell (cell/recenttag RecentTagItem, RecentTagViewHolder). */
    public static final int recent_tag_cell = R.layout.tag_recent_tag_cell;
    public static final int recent_tag_item = R.layout.tag_recent_tag_item;
    public static final int headerVideoBottomLayout = R.layout.tag_header_video_bottom;
    /** Followed-tags title cell (cell/followtag FollowTagItem, FollowTagViewHolder2). */
    public static final int follow_tag_cell = R.layout.tag_follow_tag_cell;

    private TagLayoutIds() {
    }
}
