package com.tencent.news.basebiz;

/**
 * The values here are compile-time constants and are inlined at each use site. An edit takes
 * effect only after every caller is rebuilt. The numeric suffix is the only key, so keep existing
 * names bound to their values.
 */
public final class BaseBizIdsTwo {
    public static final int resId01 = 2131493118;
    public static final int resId02 = 2131493733;
    public static final int resId03 = 2131495402;
    public static final int resId04 = 2131493889;
    public static final int resId05 = 2131493157;
    public static final int resId06 = 2131495924;
    public static final int resId07 = 2131493209;
    public static final int resId08 = 2131494002;
    public static final int resId09 = 2131493257;
    public static final int resId10 = 2131494000;
    public static final int resId11 = 2131495555;
    public static final int resId12 = 2131494659;
    public static final int resId13 = 2131495577;
    public static final int resId14 = 2131495034;
    public static final int resId15 = 2131493359;
    public static final int resId16 = 2131496376;
    public static final int resId17 = 2131495673;
    public static final int resId18 = 2131495154;
    public static final int resId19 = 2131493561;
    public static final int resId20 = 2131496436;
    public static final int resId21 = 2131493627;
    public static final int resId22 = 2131495786;
    public static final int resId23 = 2131495787;
    public static final int resId24 = 2131495788;
    public static final int resId25 = 2131495789;
    public static final int resId26 = 2131494337;
    public static final int resId27 = 2131495798;
    public static final int resId28 = 2131495804;
    public static final int resId29 = 2131495884;
    public static final int resId30 = 2131495902;
    // app-rest: the landing page's back-channel bar (landing/LandingBackChannelView).
    public static final int backChannelLayout = R.layout.landing_back_channel_layout;
    // view-tag-qa: the title bar's layout (ui/view/titlebar/abs/AbsImmersiveTitleBar, AbsTitleBar's views).
    public static final int titleBarLayout = R.layout.title_bar_layout;
    // names: a paid column article's title (payment/ColumnArticleTitleView).
    public static final int cp_detail_column_title_v8_mini = R.layout.cp_detail_column_title_v8_mini;
    // app-rest: layouts of the common pop dialog's variants (2 and 4 keep the default layout,
    // 3 adds the anchor view, the grey one has a grey card).
    public static final int commonPopDialogLayout2 = R.layout.common_pop_dialog;
    public static final int commonPopDialogLayout3 = R.layout.common_pop_dialog_anchor;
    public static final int commonPopDialogLayout4 = R.layout.common_pop_dialog;
    public static final int greyCommonPopDialogLayout = R.layout.common_pop_dialog_grey;
    /** The comment entrance above a column article's comments (payment/CommentHeaderView). */
    public static final int cp_detail_comment_input_entrance = R.layout.cp_detail_comment_input_entrance;
    /** ChannelCommonFloatView's root, box images, avatar, title block and subtitle. */
    public static final int floatRoot = R.id.floatRoot;
    public static final int imageBase = R.id.imageBase;
    public static final int imageCover = R.id.imageCover;
    public static final int imageAvatar = R.id.imageAvatar;
    public static final int layoutTitle = R.id.layoutTitle;
    public static final int tvSubTitle1 = R.id.tvSubTitle1;
    // app-rest: the forced-update dialog's message and its download button (forceupdate/ForceUpdateDialog).
    public static final int forceUpdateMessage = R.id.force_update_message;
    public static final int forceUpdateProgress = R.id.force_update_progress;
    /** ui/guest/view/ShareBtnWithRedDot: its layout (the more button and its red dot). */
    public static final int shareBtnWithRedDot = R.layout.share_btn_with_red_dot;
    /** weibo: WeiboGraphicNewsDetailTitleBar adds no view of its own; it inflates the title bar's standard layout (titleBarLayout). */
    public static final int weiboDetailTitleBarLayout = titleBarLayout;
}
