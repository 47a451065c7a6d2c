/*
 * Holds int constants for the comment API code. It starts with four fixed literals that form two
 * consecutive pairs (2131304550/2131304551 and 2131306348/2131306349). These are followed by four
 * aliases of com.tencent.news.R.id entries written with the fully qualified R class.
 */
package com.tencent.news.commentlist.api;


public final class CommentApiIdSet {
    public static final int commentApiIdOne = 2131304550;

    public static final int commentApiIdTwo = 2131304551;

    public static final int commentApiIdThree = 2131306348;

    public static final int commentApiIdFour = 2131306349;

    /** NickSettingBar's views (layout CommentApiResIds.commentApiResId = nick_setting_bar). */
    public static final int nickTips = com.tencent.news.R.id.nickTips;
    public static final int nickEdit = com.tencent.news.R.id.nickEdit;
    public static final int nickWrite = com.tencent.news.R.id.nickWrite;
    public static final int nickClose = com.tencent.news.R.id.nickClose;
}
