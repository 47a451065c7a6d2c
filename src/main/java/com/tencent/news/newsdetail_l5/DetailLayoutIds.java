package com.tencent.news.newsdetail_l5;

/**
 * Assigned in the static block, so callers read the values at run time. Fields 12 to 16 hold
 * consecutive values, and the other fields are not ordered.
 */
public final class DetailLayoutIds {
    public static final int layoutId01;
    public static final int layoutId02;
    public static final int layoutId03;
    public static final int layoutId04;
    public static final int layoutId05;
    public static final int layoutId06;
    public static final int layoutId07;
    public static final int layoutId08;
    public static final int layoutId09;
    public static final int layoutId10;
    public static final int layoutId11;
    public static final int layoutId12;
    public static final int layoutId13;
    public static final int layoutId14;
    public static final int layoutId15;
    public static final int layoutId16;
    public static final int layoutId17;
    public static final int layoutId18;
    public static final int layoutId19;
    public static final int layoutId20;
    public static final int layoutId21;

    public static final int subItemLayout = R.layout.content_tab_sub_item;
    public static final int foldCommentLoadAndRetryBar = R.layout.fold_comment_load_and_retry_bar;
    /** ui/view/NewsDetailExtraView's own content: the list under the article. */
    public static final int LAYOUT_ID = R.layout.news_detail_extra_view;
    /** ui/view/ActionBar's buttons. */
    public static final int actionBarLayoutId = R.layout.comment_action_bar;

    static {
        layoutId01 = 2131493016;
        layoutId02 = 2131496431;
        layoutId03 = 2131495401;
        layoutId04 = 2131493228;
        layoutId05 = 2131495278;
        layoutId06 = 2131493311;
        layoutId07 = 2131493318;
        layoutId08 = 2131493321;
        layoutId09 = 2131493416;
        layoutId10 = 2131493459;
        layoutId11 = 2131493697;
        layoutId12 = 2131496035;
        layoutId13 = 2131496036;
        layoutId14 = 2131496037;
        layoutId15 = 2131496038;
        layoutId16 = 2131496039;
        layoutId17 = 2131493963;
        layoutId18 = 2131494400;
        layoutId19 = 2131496173;
        layoutId20 = 2131494947;
        layoutId21 = 2131496396;
    }
    // webview/WebChannelFragment: the web channel page, a list (list_content) holding the H5 cell.
    public static final int fragment_web_channel = R.layout.fragment_web_channel;
    // w1a: contenttab ContentTabAdapter's row and ContentTabDialog's content
    public static final int itemLayout = R.layout.content_tab_item;
    public static final int contentTabDialog = R.layout.content_tab_dialog;
    // contenttab ContentTableManager's floating directory card
    public static final int contentTabCard = R.layout.content_tab_card;
    // ui/view/detail/PullUpFooterView's content: the pull-up prompt.
    public static final int pullUpFooterLayout = R.layout.detail_pull_up_footer;
    // ui/view/NoInterestBottomPopDialog: the sheet, and each option of a group (the list's dislike tag item).
    public static final int noInterestDialogLayout = R.layout.no_interest_dialog_layout;
    public static final int noInterestOptionLayout = R.layout.dislike_tag_item_layout;
    /** webview/WebMusicActivity: title bar, web view holder, loading view and browser bar. */
    public static final int activityWebMusic = R.layout.activity_web_music;
    /** module/webdetails/.../RecyclerBottomMultiNestedListPagerArea: one page's nested list. */
    public static final int bottom_nested_list = R.layout.bottom_nested_list;
    /** module/webdetails/detailcontent/view/NewsDetailPullUpFrameLayout's content: scroll container, page header, pull-up footer. */
    public static final int newsDetailPullUpFrameLayout = R.layout.news_detail_pull_up_frame_layout;
    /** ui/capture/webview/CaptureDetailPage: the share-capture detail page (web view, float cards, loading). */
    public static final int captureDetailPageLayout = R.layout.capture_detail_page;
    /** ui/visitmode/VisitModeNewsDetailFragment: title bar, header and web view in the scroll container, float cards, loading. */
    public static final int visitModeNewsDetail = R.layout.fragment_visit_mode_news_detail;
}
