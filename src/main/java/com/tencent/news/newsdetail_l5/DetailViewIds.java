/*
 * Collects integer view ids for the news detail screens in one holder class. The thirty-two
 * numbered fields are blank finals filled in the static block, so they are not compile-time
 * constants: callers read them at runtime, and they cannot serve as switch case labels. The named
 * fields below copy ids from R.id, so a renamed or removed resource shows up here as a build error
 * rather than as a failed lookup.
 */
package com.tencent.news.newsdetail_l5;

public final class DetailViewIds {
    /**
     * The numbered names carry no meaning of their own; a view is matched only through the value
     * set below, so keep each name paired with its value when editing.
     */
    public static final int viewId01;
    public static final int viewId02;
    public static final int viewId03;
    public static final int viewId04;
    public static final int viewId05;
    public static final int viewId06;
    public static final int viewId07;
    public static final int viewId08;
    public static final int viewId09;
    public static final int viewId10;
    public static final int viewId11;
    public static final int viewId12;
    public static final int viewId13;
    public static final int viewId14;
    public static final int viewId15;
    public static final int viewId16;
    public static final int viewId17;
    public static final int viewId18;
    public static final int viewId19;
    public static final int viewId20;
    public static final int viewId21;
    public static final int viewId22;
    public static final int viewId23;
    public static final int viewId24;
    public static final int viewId25;
    public static final int viewId26;
    public static final int viewId27;
    public static final int viewId28;
    public static final int viewId29;
    public static final int viewId30;
    public static final int viewId31;
    public static final int viewId32;

    static {
        // Java requires each blank final here to be assigned exactly once, so a field left out or
        // set twice fails to compile; the order of these lines has no effect.
        viewId01 = 2131296393;
        viewId02 = 2131305170;
        viewId03 = 2131296394;
        viewId04 = 2131305172;
        viewId05 = 2131297591;
        viewId06 = 2131305171;
        viewId07 = 2131304088;
        viewId08 = 2131305174;
        viewId09 = 2131304089;
        viewId10 = 2131305173;
        viewId11 = 2131297894;
        viewId12 = 2131300407;
        viewId13 = 2131297903;
        viewId14 = 2131302508;
        viewId15 = 2131298045;
        viewId16 = 2131301875;
        viewId17 = 2131298362;
        viewId18 = 2131303126;
        viewId19 = 2131298374;
        viewId20 = 2131302509;
        viewId21 = 2131299729;
        viewId22 = 2131303155;
        viewId23 = 2131305158;
        viewId24 = 2131303129;
        viewId25 = 2131305159;
        viewId26 = 2131305160;
        viewId27 = 2131305161;
        viewId28 = 2131300396;
        viewId29 = 2131305162;
        viewId30 = 2131305165;
        viewId31 = 2131305166;
        viewId32 = 2131305169;
    }

    // Named view ids the callers look up (R.id, from resources).
    public static final int VideoOverlayContainer = R.id.VideoOverlayContainer;
    /**
     * From VideoOverlayContainer through webViewContainer each field keeps the exact spelling of
     * its R.id entry, so a caller can move between this class and R.id without renaming.
     */
    public static final int componentContainer = R.id.componentContainer;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int contentTabContainer = R.id.contentTabContainer;
    public static final int contentTabIndicator = R.id.contentTabIndicator;
    public static final int contentTabLottie = R.id.contentTabLottie;
    public static final int contentTabPoints = R.id.contentTabPoints;
    public static final int contentTabTitle = R.id.contentTabTitle;
    public static final int cover_image = R.id.cover_image;
    public static final int foldCommentLayout = R.id.foldCommentLayout;
    public static final int footSpace = R.id.footSpace;
    public static final int loadingContainer = R.id.loadingContainer;
    public static final int nestedHeaderScrollView = R.id.nestedHeaderScrollView;
    public static final int pageHeader = R.id.pageHeader;
    public static final int pageHeaderView = R.id.pageHeaderView;
    public static final int pointIv = R.id.pointIv;
    public static final int pullUpFooterView = R.id.pullUpFooterView;
    public static final int refreshIcon = R.id.refreshIcon;
    public static final int refreshText = R.id.refreshText;
    public static final int subItemContainer = R.id.subItemContainer;
    public static final int subItemTitle = R.id.subItemTitle;
    public static final int subListLayout = R.id.subListLayout;
    public static final int titleBar = R.id.titleBar;
    public static final int titleTv = R.id.titleTv;
    public static final int tranButtonId = R.id.tranButtonId;
    public static final int upButtonId = R.id.upButtonId;
    public static final int webBarView = R.id.webBarView;
    public static final int webLayout = R.id.webLayout;
    public static final int webViewContainer = R.id.webViewContainer;
    // w1a: contenttab ContentTabDialog's title and list (layout content_tab_dialog)
    public static final int contentTabDialogTitle = R.id.content_tab_dialog_title;
    /**
     * Unlike the fields above, these two give snake-case resource entries camel-case names, so a
     * search for the resource name will not find callers that use the field.
     */
    public static final int contentTabDialogList = R.id.content_tab_dialog_list;
}
