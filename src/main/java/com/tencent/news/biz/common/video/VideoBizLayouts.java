package com.tencent.news.biz.common.video;

/**
 * Layouts of the video page's panels.
 */
public final class VideoBizLayouts {
    /** video/relate/CoCreatorListSubPage: the co-creator panel. */
    public static final int coCreatorListLayout = com.tencent.news.R.layout.co_creator_list_sub_page;
    /** subpage/player/DetailPlayerView: the video, its cover and the end panel's frame. */
    public static final int detailPlayerView = com.tencent.news.R.layout.subpage_detail_player_view;
}
