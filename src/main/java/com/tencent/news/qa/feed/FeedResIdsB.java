/*
 * Holds four literal integer resource ids for the feed package, all compile-time constants.
 */
package com.tencent.news.qa.feed;

public final class FeedResIdsB {

    public static final int resId1 = 2131496470;

    public static final int resId2 = 2131496471;

    public static final int resId3 = 2131496472;

    public static final int resId4 = 2131496473;
}
