/*
 * Holds four int constants: three written as literals, and alarmIcon, read from
 * com.tencent.news.R.drawable.push_guide_alarm_icon.
 */
package com.tencent.news.biz.push;

public final class PushDrawableIds {
    public static final int pushDrawableId1 = 2130905732;

    public static final int pushDrawableId2 = 2130906182;

    public static final int pushDrawableId3 = 2130905084;

    /** ui/pushguide/view/PushSwitchGuideView: the alarm icon. */
    public static final int alarmIcon = com.tencent.news.R.drawable.push_guide_alarm_icon;
}
