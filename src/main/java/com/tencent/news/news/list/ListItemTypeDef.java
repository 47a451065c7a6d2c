package com.tencent.news.news.list;

import com.tencent.news.list.framework.ListViewIds;

/**
 * The view types of NewsListItemFactory's holders. A view type is the layout id that its holder
 * shows (the factory inflates the first four by it); where two holders share a layout or a holder
 * has none here, an id of its own keeps the types apart. The news models return the same values
 * (NewsListResourceIds), which pairs each model with its holder.
 */
public final class ListItemTypeDef {
    public static final int EMPTY_HEADER = ListViewIds.EMPTY_VIEW_TYPE;
    public static final int TYPE_XILIE_ARTICLE = NewsListResourceIds.xilieArticleLayout;
    public static final int TYPE_PIC_178 = NewsListResourceIds.paddedNewsItemLayout;
    public static final int LIVE_PLACE_HOLDER = NewsListResourceIds.flagNewsViewType;
    public static final int MODULE_TYPE_124 = NewsListResourceIds.module_header_layout;
    public static final int MODULE_TYPE_123 = NewsListResourceIds.news_list_item_focus_expand_module;
    public static final int MODULE_TYPE_125 = NewsListResourceIds.hot_list_module_item;
    public static final int MODULE_TYPE_126 = NewsListResourceIds.resId126;
    public static final int MODULE_TYPE_129 = NewsListResourceIds.module_header_action_item;
    public static final int MODULE_TYPE_128 = NewsListResourceIds.compactImageItemLayout;
    public static final int MODULE_TYPE_121 = NewsListResourceIds.resId121;
    public static final int MODULE_TYPE_131 = NewsListResourceIds.tagModuleHeader;
    public static final int TYPE_HOT_TRACE_FOOT = NewsListResourceIds.hot_trace_footer_item;
    public static final int MODULE_TYPE_130 = NewsListLayouts.topicHeaderItem;
    public static final int TYPE_PIC_CENTER = NewsListResourceIds.imageItemLayout;
    public static final int TYPE_SINGLE_IMG_CENTER = NewsListLayouts.singleImageTitleItem;
    public static final int TYPE_SINGLE_IMG_CENTER_2 = NewsListResourceIds.layout_single_image;
    public static final int TYPE_SINGLE_IMG_CENTER_3 = NewsListResourceIds.singleImageShortLayout;
    public static final int TYPE_SINGLE_IMG_CENTER_4 = NewsListResourceIds.singleImageTitleLayout;
    public static final int TYPE_CARD_CENTER = NewsListResourceIds.pic516CardViewType;
    public static final int ITEM_TYPE_VIDEO_PLAY = NewsListResourceIds.plainNewsViewType;
    public static final int TYPE_COLUMN_CARD = NewsListResourceIds.columnCardLayout;
    public static final int TYPE_SKIN_LIST = NewsListResourceIds.skinnedListItem;
    public static final int TYPE_COMPACT_TEXT = NewsListResourceIds.textSizeListItem;
    public static final int TYPE_SIDE_CARD = NewsListResourceIds.textSizeItemLayout;
    public static final int TYPE_DYNAMIC_CENTER = NewsListResourceIds.resId141;
    public static final int TYPE_PIC_THREE = NewsListResourceIds.pic_three_list_item;
    public static final int TYPE_TRIPLE_IMG = NewsListResourceIds.viewTypeModelOne;
    public static final int TYPE_AUDIO = NewsListLayouts.audioTimeItem;
    public static final int TYPE_VIDEO_PIC_CELL = NewsListResourceIds.resId152;
    public static final int TYPE_SIZED_HOLDER = NewsListResourceIds.sizedItemLayout;
    public static final int ITEM_TYPE_SKIN_BACKGROUND = NewsListResourceIds.skinAwareItemLayout;
    public static final int TYPE_ARTICLE = NewsListResourceIds.wordingTagItem;
    public static final int TYPE_TITLE_CARD = NewsListResourceIds.titleCardLayout;
    public static final int TYPE_VIDEO_IMAGE = R.id.view_type_video_image;
    public static final int TYPE_XIJIN = NewsListResourceIds.item_news_module_tag_single_row_head;
    public static final int TYPE_TITLE_ONLY = NewsListResourceIds.titleStyleNewsViewType;
    public static final int ITEM_TYPE_LONG_VIDEO = NewsListResourceIds.simpleTitleLayout;
    public static final int STAFF_PICK_COMPACT_ITEM_TYPE = NewsListResourceIds.resId304;
    public static final int STAFF_PICK_SINGLE_ITEM_TYPE = NewsListResourceIds.resId303;
    public static final int STAFF_PICK_QA_SINGLE_ITEM_TYPE = NewsListResourceIds.staffPickQaSingleImageLayout;

    private ListItemTypeDef() {
    }
}
