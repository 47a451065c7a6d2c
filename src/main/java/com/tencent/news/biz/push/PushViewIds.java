/*
 * Collects int view-id constants: twenty-two literal values numbered pushViewId1 to pushViewId22,
 * then named fields that take their values from com.tencent.news.R.id and are grouped by the
 * comments. A field's name stays fixed for the code that reads it, while its right-hand side names
 * the layout id, so renaming an id touches only that side here.
 */
package com.tencent.news.biz.push;

public final class PushViewIds {
    /**
     * Literal static final ints are compile-time constants: Java copies the value into each class
     * that reads the field, so an edited literal reaches only classes recompiled afterwards. The
     * suffix counts declarations and does not follow value order; pushViewId2 (2131306129) is
     * larger than pushViewId3 (2131303391).
     */
    public static final int pushViewId1 = 2131296533;

    public static final int pushViewId2 = 2131306129;

    public static final int pushViewId3 = 2131303391;

    public static final int pushViewId4 = 2131306596;

    public static final int pushViewId5 = 2131296771;

    public static final int pushViewId6 = 2131306259;

    public static final int pushViewId7 = 2131303777;

    public static final int pushViewId8 = 2131303924;

    public static final int pushViewId9 = 2131304269;

    public static final int pushViewId10 = 2131298363;

    public static final int pushViewId11 = 2131304421;

    public static final int pushViewId12 = 2131299288;

    public static final int pushViewId13 = 2131299462;

    public static final int pushViewId14 = 2131305005;

    public static final int pushViewId15 = 2131299871;

    public static final int pushViewId16 = 2131299872;

    public static final int pushViewId17 = 2131305209;

    public static final int pushViewId18 = 2131305261;

    public static final int pushViewId19 = 2131305283;

    public static final int pushViewId20 = 2131300730;

    public static final int pushViewId21 = 2131301922;

    public static final int pushViewId22 = 2131301925;

    /** ui2: ui/pushguide/view/PushGuideBaseViewModeA's views (layout push_guide_view_mode_a). */
    public static final int alarm = com.tencent.news.R.id.alarm;
    /**
     * Both mode-A fields, alarm and switchButton, use exactly the names of the ids they read.
     */
    public static final int switchButton = com.tencent.news.R.id.switchButton;

    /** The folded-phone push tip bar (layout fold_push_tip). */
    public static final int foldPushTipRoot = com.tencent.news.R.id.fold_push_tip_root;
    /**
     * These fields drop the underscores of their ids: foldPushTipRoot reads fold_push_tip_root and
     * foldPushTipText reads fold_push_tip_text.
     */
    public static final int foldPushTipText = com.tencent.news.R.id.fold_push_tip_text;
    /** ui/pushguide/view/PushSwitchGuideView: the line under the tip. */
    public static final int belowText = com.tencent.news.R.id.push_guide_below_text;
    // ui/view/pushfeedback/pushswitch/PushSwitchSettingActivity: the master switch, each kind of push's switch and the
    // rows that open the push history, the interest management, the push frequency and the subscribed news.
    public static final int pushSwitch = com.tencent.news.R.id.push_switch_all;
    /**
     * Each switch field reads push_switch_ followed by its kind, except the master switch
     * pushSwitch, which reads push_switch_all; the row fields after them use the push_setting_
     * prefix instead.
     */
    public static final int newsPushSwitch = com.tencent.news.R.id.push_switch_news;
    public static final int omPushSwitch = com.tencent.news.R.id.push_switch_om;
    public static final int channelPushSwitch = com.tencent.news.R.id.push_switch_channel;
    public static final int commentPushSwitch = com.tencent.news.R.id.push_switch_comment;
    public static final int zanPushSwitch = com.tencent.news.R.id.push_switch_zan;
    public static final int fansPushSwitch = com.tencent.news.R.id.push_switch_fans;
    public static final int topicPushSwitch = com.tencent.news.R.id.push_switch_topic;
    public static final int orderPushSwitch = com.tencent.news.R.id.push_switch_order;
    public static final int taskPushSwitch = com.tencent.news.R.id.push_switch_task;
    /**
     * These four row fields do not match their ids: historyItem reads push_setting_history,
     * articleJumpItem reads push_setting_article_jump, pushFrequencyItem reads
     * push_setting_frequency and newsJumpItem reads push_setting_news_jump.
     */
    public static final int historyItem = com.tencent.news.R.id.push_setting_history;
    public static final int articleJumpItem = com.tencent.news.R.id.push_setting_article_jump;
    public static final int pushFrequencyItem = com.tencent.news.R.id.push_setting_frequency;
    public static final int newsJumpItem = com.tencent.news.R.id.push_setting_news_jump;
    // ui/pushguide/dialog/StartupOpenPushGuideDialog: the dialog's "go to settings" button.
    public static final int goSettingBtn = com.tencent.news.R.id.startup_push_guide_go_setting;
}
