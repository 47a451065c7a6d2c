package com.tencent.news.biz.push;

/**
 * Layout id constants for the push module; two pairs of them are adjacent ids.
 */
public final class PushLayoutIds {
    public static final int pushLayoutId1 = 2131492991;

    public static final int pushLayoutId2 = 2131495633;

    public static final int pushLayoutId3 = 2131495634;

    public static final int pushLayoutId4 = 2131493417;

    public static final int pushLayoutId5 = 2131496099;

    public static final int pushLayoutId6 = 2131496100;

    public static final int pushLayoutId7 = 2131494953;

    public static final int pushLayoutId8 = 2131494985;

    public static final int pushLayoutId9 = 2131495062;

    public static final int pushLayoutId10 = 2131495093;

    public static final int pushLayoutId11 = 2131495190;

    /** ui2: ui/pushguide/view/PushGuideBaseViewModeA's layout. */
    public static final int pushGuideViewModeA = com.tencent.news.R.layout.push_guide_view_mode_a;

    /** The folded-phone push tip bar. */
    public static final int foldPushTip = com.tencent.news.R.layout.fold_push_tip;
    /** ui/pushguide/view/PushSwitchGuideView: the push guide bar at the bottom of a page. */
    public static final int pushSwitchGuideView = com.tencent.news.R.layout.push_switch_guide_view;
    // ui/view/pushfeedback/pushswitch/PushSwitchSettingActivity: the push settings page.
    public static final int pushSwitchSettingLayout = com.tencent.news.R.layout.push_switch_setting_layout;
    // ui/pushguide/dialog/StartupOpenPushGuideDialog: the cold-start push guide dialog and one of its option rows.
    public static final int startupPushGuideDialog = com.tencent.news.R.layout.startup_push_guide_dialog;
    public static final int startupPushGuideListItem = com.tencent.news.R.layout.startup_push_guide_list_item;
    // ui/pushguide/dialog/FocusOpenPushGuideDialog: the push guide shown after a focus in a scene with no notification model.
    public static final int focusOpenPushGuideDialog = com.tencent.news.R.layout.focus_open_push_guide_dialog;
}
