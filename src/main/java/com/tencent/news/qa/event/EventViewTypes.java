package com.tencent.news.qa.event;

/**
 * View types of the qa event page's normal cells. A view type is the layout that the creator
 * registered for the cell inflates, so each equals its layout in {@link EventLayouts}.
 */
public final class EventViewTypes {
    public static final int QUESTION = EventLayouts.questionListCell;
    public static final int QA_ANSWER_BAR = EventLayouts.answerListCell;
    public static final int QA_BAR = EventLayouts.qaBottomBar;
}
