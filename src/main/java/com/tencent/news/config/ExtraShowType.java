/*
 * Bit flags for extra display options. Each is a distinct power of two, so several can be combined
 * with bitwise OR and tested with AND; for example, SHOW_CPBAR | SHOW_HOT_DISCUSS is 1 + 4 = 5,
 * and 5 & SHOW_NICECOMMENT is 0.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtraShowType {

    public static final int SHOW_CPBAR = 1;

    public static final int SHOW_NICECOMMENT = 2;

    public static final int SHOW_HOT_DISCUSS = 4;

    public static final int SHOW_INTERATION_BOTTOM_BAR = 8;

    public static final int SHOW_BIG_V_TUI = 32;

    public static final int SHOW_WAN_PLUS = 64;

    public static final int IS_SEARCH_TOPIC_WEIBO = 128;

    public static final int SHOW_HOT_TRACE = 256;

    public static final int SHOW_LATEST_PROGRESS = 512;

    public static final int SHOW_VIDEO_GROUP = 1024;

    public static final int SHOW_SPECIAL_SECTION_SINGLE_LINE = 32768;

    public static final int SHOW_SPECIAL_SECTION_DOUBLE_LINE = 65536;

    public static final int SHOW_HOT_TRACE_SECTION_VIEW = 131072;

    public static final int SHOW_DUJIA_FLAG = 262144;

    public static final int SHOW_RUMOR_FLAG = 524288;

    /**
     * These four are declared after larger values but take the bits from 2048 to 16384, so no two
     * flags overlap.
     */
    public static final int SHOW_ACTIVITY_LABEL = 2048;

    public static final int SHOW_VERTICAL_VIDEO_LABEL = 4096;

    public static final int SHOW_MUST_READ_LABEL = 8192;

    public static final int SHOW_REWARD_LABEL = 16384;
}
