package com.tencent.news.biz.common.video;

/**
 * View ids of the video page's panels.
 */
public final class VideoBizIds {
    /** video/relate/CoCreatorListSubPage's co-creator list and follow-all button (layout co_creator_list_sub_page). */
    public static final int pullRefreshLayout = com.tencent.news.R.id.pullRefreshLayout;
    public static final int focusAllButton = com.tencent.news.R.id.co_creator_panel_focus_all;
}
