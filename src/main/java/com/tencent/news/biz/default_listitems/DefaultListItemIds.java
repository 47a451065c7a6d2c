package com.tencent.news.biz.default_listitems;

/**
 * View types and view ids of the default list cells. A view type is the layout the cell's holder
 * inflates (or, for cells built in code, an id of its own), so a model and its register name the
 * same value.
 */
public final class DefaultListItemIds {
    /** SchemeItemModel / ArticleEndEntranceRegister: NormalArticleEndEntranceViewHolder. */
    public static final int articleEndEntranceLayout = R.layout.list_item_article_end_entrance;
    /** framework/list/model/ArticleItemModel. */
    public static final int articleItemLayout = R.layout.list_item_article;
    /** framework/list/model/DefaultItemModel. */
    public static final int defaultItemLayout = R.layout.list_item_default;
    /** BigVideoNewsModel with the interaction bar. */
    public static final int bigVideoWithInteractionBarViewType = R.layout.list_item_big_video_interaction_bar;
    /** HotSpotCellCreator: NewsHotSpotModeSwitchViewHolder, inflated from this layout. */
    public static final int hotSpotModeSwitch = R.layout.list_item_hot_spot_mode_switch;
    /** HotSpotCellCreator: HotSpotNewsCell, which inflates this layout itself (its getLayoutId). */
    public static final int hotSpotNews = R.layout.list_item_hot_spot_news;

    /* NewsDetailListItemRegister's rows. */
    public static final int titleOnly = ListItemLayoutIds.titleOnlyItem;
    public static final int newsExtraExpand = R.layout.news_detail_extra_expand;
    public static final int newsExtraSearchTag = R.layout.news_detail_extra_search_tag;
    public static final int newsExtraGenericAppLowest = R.layout.news_detail_extra_generic_app_lowest;
    public static final int newsProducedModule = R.layout.news_detail_produced_module;
    public static final int seriousLogo = R.layout.news_detail_serious_logo;
    public static final int relatedPeopleCell = R.layout.news_detail_horizontal_module;

    /* RelationListViewItem's views. */
    public static final int relationContainer = R.id.relationContainer;
    public static final int relationImage = R.id.relationImage;
    public static final int relationTitle = R.id.relationTitle;

    private DefaultListItemIds() {
    }
}
