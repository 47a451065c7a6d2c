package com.tencent.news.qa.event;

import com.tencent.news.qa.R;

/**
 * Layouts of the qa event page's normal cells; each is also the view type of its cell
 * ({@link EventViewTypes}), as the list inflates the view type.
 */
public final class EventLayouts {
    public static final int questionListCell = R.layout.qa_event_question_list_cell;
    public static final int answerListCell = R.layout.qa_event_answer_list_cell;
    public static final int qaBottomBar = R.layout.qa_event_qa_bottom_bar;
}
