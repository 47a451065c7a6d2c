package com.tencent.news.qa.questionlist;

/**
 * Layouts of the question list; a cell's layout is also its view type.
 */
public final class QuestionListLayouts {

    public static final int cellLayout = com.tencent.news.qa.R.layout.qa_question_list_cell;

    // qa-hot-focus: view/QuestionListHeader's layout (the article's title and its question and answer counts).
    public static final int headerLayout = com.tencent.news.qa.R.layout.qa_question_list_header;
    // qa-hot-focus: view/QuestionListTitleBar's layout (back button and the article header).
    public static final int titleBar = com.tencent.news.qa.R.layout.qa_question_list_title_bar;
    // qa-hot-focus: view/QuestionListFragment's page (title bar above the list).
    public static final int fragmentQuestionList = com.tencent.news.qa.R.layout.qa_question_list_fragment;
}
