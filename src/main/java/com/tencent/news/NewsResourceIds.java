package com.tencent.news;

/**
 * View types of the news list rows that the list registers build (NewsListItemRegister2, the news
 * models); each is the layout that the row's view inflates.
 */
public final class NewsResourceIds {
    /** ui/listitem/type/VideoCoverListItem's row. */
    public static final int videoCoverListItem = R.layout.video_cover_list_item;
    /** ui/listitem/type/IconItemViewHolder's row. */
    public static final int iconListItem = R.layout.icon_list_item;

    /** BigVideoNewsModel's view types: show type 326 rows on IconItemViewHolder (it pads between 326 rows), the others on VideoCoverListItem. */
    public static final int bigVideoPic326ViewType = iconListItem;
    public static final int bigVideoPicExtViewType = videoCoverListItem;
    public static final int bigVideoNewsViewType = videoCoverListItem;

    /** PreBindTitleStyleNewsModel's view type. */
    public static final int preBindTitleStyleNewsViewType = R.id.view_type_pre_bind_title_style;

    private NewsResourceIds() {
    }
}
