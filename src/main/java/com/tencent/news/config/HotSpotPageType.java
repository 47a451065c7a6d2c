/*
 * Integer codes for hot-spot page types; PAGE_WEEKLY is 4 but is declared after 5, so the values
 * do not follow declaration order.
 */
package com.tencent.news.config;

public @interface HotSpotPageType {

    public static final int PAGE_24_HOUR = 0;

    public static final int PAGE_HOTSPOT = 1;

    public static final int PAGE_CHANNEL_CHOICE = 2;

    public static final int PAGE_HOT_COMMENT_RANKING = 5;

    public static final int PAGE_WEEKLY = 4;
}
