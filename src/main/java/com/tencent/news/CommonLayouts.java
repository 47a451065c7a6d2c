package com.tencent.news;

/**
 * Layout resource ids of the common list items.
 */
public final class CommonLayouts {

    public static final int list_item_newsdetail_topic_rank = R.layout.list_item_newsdetail_topic_rank;
    // ui-listitem: CopyRightListItem's row.
    public static final int copyRightItem = R.layout.copy_right_item;
    // tag-topic: TopicVideoModuleItem's view type (SectionTopicItemFactory), its own module layout.
    public static final int VIDEO_MODULE_LAYOUT = R.layout.topic_video_module;
    /** ui/listitem/type/VerticalVideoPairItem's pair of vertical video cards. */
    public static final int verticalVideoPairItem = R.layout.vertical_video_pair_item;
}
