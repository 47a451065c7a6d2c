package com.tencent.news.video;

/**
 * 视频模块的布局id容器
 */
public final class VideoLayouts {
    /** The cast controller's progress row: play button, times and seek bar (CastProgressController). */
    public static final int layout_cast_progress = R.layout.layout_cast_progress;
    /** The cast controller overlay: status row, exit and device controls, progress row (CastControllerView). */
    public static final int layout_player_controller = R.layout.layout_player_controller;
    /** The sticky focus button group: focus button, its guide animation and the follow bubble stub (VideoStickyFocusBtnGroupView). */
    public static final int view_sticky_focus_btn_group = R.layout.view_sticky_focus_btn_group;
    /** A weibo video's cover: the cover image and the loading spinner (WeiboVideoViewCover). */
    public static final int weiboVideoCover = R.layout.weibo_video_cover;
    /** list7: the long-video feed's category entry row (TvCategoryEntryViewHolder, ListItemCreator). */
    public static final int tv_category_entry = R.layout.tv_category_entry;
    /** list7: the long-video feed's VIP entrance row (LongVideoVipEntranceViewHolder, ListItemCreator). */
    public static final int long_video_vip_entrance = R.layout.long_video_vip_entrance;
    public static final int long_video_list = R.layout.long_video_list;
    /** The long-video feed's poster cell (LongVideoPosterViewHolder, ListItemCreator). */
    public static final int long_video_poster = R.layout.long_video_poster;
    /** The long-video feed's wide cell (LongVideoWideViewHolder, ListItemCreator). */
    public static final int long_video_wide = R.layout.long_video_wide;
}
