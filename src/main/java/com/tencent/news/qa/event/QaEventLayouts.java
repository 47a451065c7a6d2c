package com.tencent.news.qa.event;

import com.tencent.news.qa.R;

/**
 * Layouts of the qa event page's recommend and list cells; each is also the view type of the
 * model that its creator builds ({@link EventResIds#teacherTextType}, {@link EventResIds#teacherBannerType}).
 */
public final class QaEventLayouts {
    public static final int recommendCell = R.layout.qa_event_recommend_cell;
    public static final int qaEventListCell = R.layout.qa_event_list_cell;
}
