/*
 * Collects layout resource ids for the submenu UI: the numbered ones as literal integers, the
 * named ones as references to R.layout.
 */
package com.tencent.news.submenu.ui;

/**
 * 这里定义了 res ID
 */
public final class SubMenuLayoutIds {
    /**
     * As static final int literals these are compile-time constants copied into each class that
     * reads them, so a change here only takes effect once those classes are recompiled.
     */
    public static final int ID_LAYOUT_01 = 2131492917;
    public static final int ID_LAYOUT_02 = 2131495508;
    public static final int ID_LAYOUT_03 = 2131495509;

    public static final int ID_LAYOUT_04 = 2131493207;
    public static final int ID_LAYOUT_05 = 2131495511;

    public static final int ID_LAYOUT_06 = 2131493224;
    public static final int ID_LAYOUT_07 = 2131493273;
    public static final int ID_LAYOUT_08 = 2131493275;

    public static final int ID_LAYOUT_09 = 2131495605;
    public static final int ID_LAYOUT_10 = 2131495700;
    public static final int ID_LAYOUT_11 = 2131495827;

    public static final int ID_LAYOUT_12 = 2131494748;
    public static final int ID_LAYOUT_13 = 2131496541;
    /**
     * From here on, each id follows the generated R.layout entry of the same layout name rather
     * than a fixed number.
     */
    public static final int changeLocalChannelTip = R.layout.change_local_channel_tip;
    public static final int channelReplaceTip = R.layout.channel_replace_tip;
    public static final int ID_LAYOUT_EARTHQUAKE_REMINDER_TIP = R.layout.earthquake_reminder_tip;
    public static final int ID_LAYOUT_WEATHER_REMINDER_TIP = R.layout.weather_reminder_tip;
    // w1a: ui/menusetting/IntelliChannelTipsView's content
    public static final int INTELLI_CHANNEL_TIPS_VIEW = R.layout.intelli_channel_tips_view;
    // ui-pages: ui/menusetting/ChannelCategoryView's content
    public static final int CHANNEL_CATEGORY_VIEW = R.layout.channel_category_view;
    public static final int CHANNEL_REC_TIP_VIEW = R.layout.channel_rec_tip_view;
    // ui-pages: ui/menusetting/MenuSettingActivity
    public static final int activity_menu_setting = R.layout.activity_menu_setting;
}
