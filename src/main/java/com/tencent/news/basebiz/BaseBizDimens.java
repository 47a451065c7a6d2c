package com.tencent.news.basebiz;

/**
 * Each field is a static final int with a constant initializer, so Java inlines the value into
 * every class that reads it. Changing a value here does not reach callers until they are
 * recompiled too. Fields are named only by position, so reordering or renumbering them silently
 * changes what a caller gets.
 */
public final class BaseBizDimens {
    public static final int resId01 = 2131296727;
    public static final int resId02 = 2131298950;
    public static final int resId03 = 2131305363;
    public static final int resId04 = 2131305410;
    public static final int resId05 = 2131305411;
    public static final int resId06 = 2131305412;
    public static final int resId07 = 2131305413;
    public static final int resId08 = 2131305414;
    public static final int resId09 = 2131305415;
    public static final int resId10 = 2131300849;
    public static final int resId11 = 2131301068;
    public static final int resId12 = 2131301558;
    public static final int resId13 = 2131306009;
    public static final int resId14 = 2131302166;
    public static final int resId15 = 2131302168;
    public static final int resId16 = 2131302170;
    public static final int resId17 = 2131302171;
    public static final int resId18 = 2131302194;
    public static final int resId19 = 2131302195;
    public static final int resId20 = 2131302196;
    public static final int resId21 = 2131302197;
    public static final int resId22 = 2131306208;
    public static final int resId23 = 2131302427;
    public static final int resId24 = 2131296728;
    public static final int resId25 = 2131306370;
    public static final int resId26 = 2131298962;
    public static final int resId27 = 2131306371;
    public static final int resId28 = 2131302873;
    public static final int resId29 = 2131296899;
    public static final int resId30 = 2131298953;
    public static final int resId31 = 2131296900;
    public static final int resId32 = 2131299402;
    public static final int resId33 = 2131296904;
    public static final int resId34 = 2131299367;
    public static final int resId35 = 2131296905;
    public static final int resId36 = 2131304802;
    public static final int resId37 = 2131297252;
    public static final int resId38 = 2131304962;
    public static final int resId39 = 2131297282;
    public static final int resId40 = 2131304803;
    public static final int resId41 = 2131297619;
    public static final int resId42 = 2131300076;
    public static final int resId43 = 2131303958;
    public static final int resId44 = 2131304973;
    public static final int resId45 = 2131297627;
    public static final int resId46 = 2131305262;
    public static final int resId47 = 2131297641;
    public static final int resId48 = 2131300201;
    public static final int resId49 = 2131304117;
    public static final int resId50 = 2131300319;
    public static final int resId51 = 2131304118;
    public static final int resId52 = 2131305360;
    public static final int resId53 = 2131304119;
    public static final int resId54 = 2131304801;
    public static final int resId55 = 2131298422;
    public static final int resId56 = 2131298423;
    public static final int resId57 = 2131304438;
    public static final int resId58 = 2131304440;
    public static final int resId59 = 2131305361;
    public static final int resId60 = 2131305359;
    public static final int resId61 = 2131305362;
    // app-rest: the back-channel bar's two channel groups (landing/LandingBackChannelView).
    public static final int leftChannelContainer = R.id.leftChannelContainer;
    public static final int rightChannelContainer = R.id.rightChannelContainer;
    // view-tag-qa: the title bar's side areas (ui/view/titlebar/abs/AbsTitleBar; layout title_bar_layout).
    public static final int leftContentLayout = R.id.leftContentLayout;
    public static final int rightContentLayout = R.id.rightContentLayout;
    // ui-pages: the nick in the cp header's title-bar row (ui/cp/view/CpHeaderViewHolder)
    public static final int nickText = R.id.nickText;
    // video-kk: the title bar layout's left and right content areas (title_bar_layout.xml)
    public static final int leftContainerId = R.id.leftContentLayout;
    public static final int rightContainerId = R.id.rightContentLayout;
    // video-kk: the detail title bars' secondary back button (added at run time) and the area it aligns with
    public static final int secBackViewId = R.id.title_sec_back;
    public static final int titleSecBackId = R.id.title_sec_back;
    public static final int anchorViewId = R.id.leftContentLayout;
    public static final int titleBackAnchorId = R.id.leftContentLayout;
    // ChannelCommonFloatView: its layout, and the fixed id the helper finds the float by.
    public static final int channelCommonFloatView = R.layout.channel_common_float_view;
    public static final int channel_common_float_view = R.id.channel_common_float_view;
    // ui-pages: the strong coin tip's view, found in the activity and raised above views added on page entry (ui/integral).
    public static final int strongTipView = R.id.strong_tip_view;
    // app-rest: the search box's divider height (search/utils/SearchThemeRes), the 1dp D1.
    public static final int D1B = R.dimen.D1;
}
