package com.tencent.news.qa.event;

import com.tencent.news.qa.R;

/**
 * View types of the qa event cells' models and the view ids of the teacher cell. A model's view
 * type is the layout that the creator registered for it inflates, so each type is that creator's
 * layout.
 */
public final class EventResIds {
    public static final int teacherDefaultType = R.layout.qa_event_teacher_cell;
    public static final int teacherLiveType = EventResIdsB.resId11;
    public static final int teacherTextType = QaEventLayouts.recommendCell;
    public static final int teacherBannerType = QaEventLayouts.qaEventListCell;
    public static final int teacherImageType = EventResIdsB.qaEventHeaderMainPicLayout;
    public static final int teacherVideoType = EventResIdsB.qaEventHeaderMainNoPicLayout;
    public static final int teacherAudioType = EventResIdsB.header_recommend_cell;

    public static final int avatar = R.id.avatar;
    public static final int vipIcon = R.id.vipIcon;
    public static final int name = R.id.name;
    public static final int desc = R.id.desc;
    public static final int info = R.id.info;
    public static final int divider = R.id.divider;
    public static final int ask = R.id.ask;
}
