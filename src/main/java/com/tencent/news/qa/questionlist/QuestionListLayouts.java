package com.tencent.news.qa.questionlist;

/**
 * Layouts of the question list; a cell's layout is also its view type.
 */
public final class QuestionListLayouts {

    public static final int cellLayout = com.tencent.news.qa.R.layout.qa_question_list_cell;
}
