package com.tencent.news.qa.questionlist;

/**
 * View ids of the question list's header (layout qa_question_list_header).
 */
public final class QuestionListViewIds {

    /**
     * The article's question and answer counts.
     */
    public static final int qaInfo = com.tencent.news.qa.R.id.qa_question_list_header_info;

    /**
     * The title bar's QuestionListHeader (layout qa_question_list_title_bar).
     */
    public static final int header = com.tencent.news.qa.R.id.qa_question_list_title_header;
}
