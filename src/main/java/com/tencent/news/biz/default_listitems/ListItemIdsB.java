/*
 * Five literal int constants in ascending order, followed by defaultModuleIcon, which takes its
 * value from R.drawable instead of a literal.
 */
package com.tencent.news.biz.default_listitems;

public final class ListItemIdsB {
    public static final int resId01 = 2130903441;
    public static final int resId02 = 2130903675;
    public static final int resId03 = 2130905170;
    public static final int resId04 = 2130905341;
    public static final int resId05 = 2130905867;
    // list7: TechCalendarViewHolder's module icon before it loads (placeholder shape)
    public static final int defaultModuleIcon = R.drawable.default_module_icon;
}
