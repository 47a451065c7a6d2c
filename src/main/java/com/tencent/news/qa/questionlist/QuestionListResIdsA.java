/*
 * Holds four literal integer resource ids for the question list package, all compile-time
 * constants.
 */
package com.tencent.news.qa.questionlist;

public final class QuestionListResIdsA {

    public static final int resId1 = 2131303413;

    public static final int resId2 = 2131303438;

    public static final int resId3 = 2131305564;

    public static final int resId4 = 2131305615;
}
