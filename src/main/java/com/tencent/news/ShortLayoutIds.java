package com.tencent.news;

/**
 * Layouts of the short forms of list cells, taken from the R class that aapt makes from src/main/res.
 */
public final class ShortLayoutIds {
    /** ui/hottrace/HotTraceIn24HoursShort: the short 24-hour hot-trace cell. */
    public static final int hotTraceIn24HoursShort = R.layout.hot_trace_in_24_hours_short;
}
