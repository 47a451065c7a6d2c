package com.tencent.news;

/**
 * Resources of the app's list rows.
 */
public final class AppResIds {
    /** ui/listitem/type/IconItemViewHolder's row (also its view type, NewsResourceIds.iconListItem). */
    public static final int iconItemLayout = R.layout.icon_list_item;

    private AppResIds() {
    }

    /** module/webdetails/.../DetailRightScrollPager: the pager of the comment and weibo pages. */
    public static final int id_text_detail_comment_viewpager = R.id.text_detail_comment_viewpager;

    /** ui/listitem/NewsListItemOriginalChoiceVBItem: the card background. */
    public static final int ui_card = R.color.ui_card;
}
