/*
 * Holds two literal resource ids and the vipTag and answerContent view ids from the module's R.id
 * class.
 */
package com.tencent.news.qa.feed;

public final class FeedResIdsA {
    public static final int resId1 = 2131303418;
    public static final int resId2 = 2131304279;

    public static final int vipTag = com.tencent.news.qa.R.id.vipTag;

    public static final int answerContent = com.tencent.news.qa.R.id.answerContent;
}
