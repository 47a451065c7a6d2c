/*
 * Holds six literal resource ids for the question list package, plus the qa_question_list_activity
 * layout id, which is read from the module's R.layout class instead of a literal.
 */
package com.tencent.news.qa.questionlist;

public final class QuestionListResIdsB {

    public static final int resId1 = 2131495339;

    public static final int resId2 = 2131495456;

    public static final int resId3 = 2131496111;

    public static final int resId4 = 2131496333;

    public static final int resId5 = 2131496478;

    public static final int resId6 = 2131496481;

    public static final int qa_question_list_activity = com.tencent.news.qa.R.layout.qa_question_list_activity;
}
