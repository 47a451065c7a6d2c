package com.tencent.news;

/**
 * Layout resources of the news list and detail rows.
 */
public final class NewsLayoutIds {

    /** ui-listitem: ui/listitem/type/InlineVideoListItemView's cell. */
    public static final int news_list_item_inline_video = R.layout.news_list_item_inline_video;

    private NewsLayoutIds() {
    }
    // ui-listitem: NewsDetailTitleListItemView's row
    public static final int news_detail_title_list_item = R.layout.news_detail_title_list_item;
    // list-framework: NewsDetailListItemRegister's rows
    public static final int titleSubItem = R.layout.related_title_item;
    public static final int newsExtraGenericApp = Layouts.openAppItem;
    // list-framework: the view types NewsDetailListItemRegister hands out, each the layout of the holder it
    // creates for them (module rows: the module item type that NewsDetailExtraView sets)
    public static final int newsExtraTag = ResourceIdBlockA.atlas_list_item_bottom_channel;
    public static final int newsExtraFooter = R.layout.news_detail_footer_list_item;
    public static final int newsExtraComment = news_detail_title_list_item;
    public static final int newsDetailMeta = ResourceIdBlockA.newsDetailMetaLayout;
    public static final int copyRight = CommonLayouts.copyRightItem;
    public static final int moduleType14 = ResourceIdBlockA.resIdA022;
    public static final int moduleType10 = ResourceIdBlockA.resIdC001;
    public static final int articleEndSpecialEntry = LayoutResIds.news_detail_article_end_special_entry;
    public static final int newsDetailTitle = LayoutResIds.news_detail_title_item;
    public static final int detailAuthor = LayoutResIds.detail_author_item;
    public static final int relateDebugInfo = ResourceIdBlockA.news_list_item_listdebug_d3;
    public static final int debugInfo = ResourceIdBlockA.news_list_item_listdebug_d1;
    public static final int hotEventList = PlayLogic.resIdF006;
    public static final int blankItem = ResourceIdBlockA.resIdF026;
    public static final int relatedTopicModule = LayoutIds.topic_horizontal_list_item;
    public static final int singleRelateTopic = ResourceIdBlockA.topicItemLayout;
    public static final int topicBar1 = CommonLayouts.list_item_newsdetail_topic_rank;
    public static final int topicBar2 = ResourceIdBlockA.resIdF017;
    public static final int newsDetailCommentHeader = R.layout.news_detail_comment_header;
    public static final int webCell = PlayLogic.resIdA007;
    public static final int videoRelateList = ResourceIdBlockA.resIdE008;
    public static final int traceEntry = com.tencent.news.biz.default_listitems.ListItemLayoutIds.originalEntryItem;
    public static final int specialEntry = ResourceIdBlockA.resIdB002;
    public static final int hotCommentRanking = LayoutResIds.hot_comment_rank_item;
    public static final int relateModule = R.layout.news_detail_relate_module;
    /** weibo: WeiboArticleSpecialView, a SlideBigImageView that adds no view of its own, inflates the slider page's layout. */
    public static final int weiboArticleSpecialLayout = R.layout.slide_big_image_view;
    // ui-listitem: NewsDetailCommentView's row
    public static final int news_detail_comment_item = R.layout.news_detail_comment_item;
}
