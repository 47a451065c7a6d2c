/*
 * Holds thirteen literal resource ids for the quick package and twelve view ids from R.id. Each
 * named field is its R entry's name with the quick_qa_ prefix dropped, for example ask_top for
 * quick_qa_ask_top.
 */
package com.tencent.news.qa.quick;

public final class QuickResIdsA {

    /**
     * The numbered literals are compile-time constants and run in ascending order from resId1 to
     * resId13.
     */
    public static final int resId1 = 2131304425;

    public static final int resId2 = 2131304428;

    public static final int resId3 = 2131304441;

    public static final int resId4 = 2131304445;

    public static final int resId5 = 2131304446;

    public static final int resId6 = 2131305253;

    public static final int resId7 = 2131305618;

    public static final int resId8 = 2131305640;

    public static final int resId9 = 2131305641;

    public static final int resId10 = 2131305653;

    public static final int resId11 = 2131305658;

    public static final int resId12 = 2131305659;

    public static final int resId13 = 2131305660;

    // QuickQaView's views (layout quick_qa_layout, QuickResIdsB.quick_qa_layout).
    public static final int ask_top = com.tencent.news.qa.R.id.quick_qa_ask_top;
    /**
     * ask_top, question_list and answer_title each have a group_ counterpart, and each group id is
     * its own R entry rather than being derived from the view id.
     */
    public static final int group_ask_top = com.tencent.news.qa.R.id.quick_qa_group_ask_top;
    public static final int question_list = com.tencent.news.qa.R.id.quick_qa_question_list;
    public static final int group_question_list = com.tencent.news.qa.R.id.quick_qa_group_question_list;
    /**
     * layout_no_question and layout_has_question are two distinct R entries, and neither id is
     * derived from the other.
     */
    public static final int layout_no_question = com.tencent.news.qa.R.id.quick_qa_layout_no_question;
    public static final int no_question_tips = com.tencent.news.qa.R.id.quick_qa_no_question_tips;
    public static final int ask_bottom = com.tencent.news.qa.R.id.quick_qa_ask_bottom;
    public static final int layout_has_question = com.tencent.news.qa.R.id.quick_qa_layout_has_question;
    public static final int question_title = com.tencent.news.qa.R.id.quick_qa_question_title;
    public static final int answer_title = com.tencent.news.qa.R.id.quick_qa_answer_title;
    public static final int answer_bg = com.tencent.news.qa.R.id.quick_qa_answer_bg;
    public static final int group_answer_title = com.tencent.news.qa.R.id.quick_qa_group_answer_title;
}
