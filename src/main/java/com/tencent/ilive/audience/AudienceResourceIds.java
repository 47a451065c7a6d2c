package com.tencent.ilive.audience;

import com.tencent.news.R;

/**
 * View ids of the audience room's playback cells.
 */
public final class AudienceResourceIds {

    /** Episode title cell. */
    public static final int LIVE_TITLE = R.id.live_playback_title;
    public static final int LIVE_START_TIME = R.id.live_playback_start_time;

    /** Episode row: the scroll view and the container its episodes are added to. */
    public static final int scrollView = R.id.live_playback_episode_scroll_view;
    public static final int itemContainer = R.id.live_playback_episode_container;
    /** An episode looks up the row's scroll view to bring itself into sight. */
    public static final int LIVE_VIDEO_PLAYBACK_EPISODE_SCROLL_VIEW_ID = R.id.live_playback_episode_scroll_view;

    /** One episode. */
    public static final int LIVE_VIDEO_PLAYBACK_EPISODE_CELL_ROOT_ID = R.id.live_playback_episode_root;
    public static final int LIVE_VIDEO_PLAYBACK_EPISODE_CELL_TITLE_ID = R.id.live_playback_episode_title;
    public static final int LIVE_VIDEO_PLAYBACK_EPISODE_CELL_VIP_TAG_ID = R.id.live_playback_episode_vip_tag;

    /** Highlight title and highlight cells. */
    public static final int HIGHLIGHT_TITLE = R.id.live_playback_highlight_title;
    public static final int ROOT_LAYOUT = R.id.live_playback_highlight_root;
    public static final int HIGHLIGHT_COVER = R.id.live_playback_highlight_cover;
    public static final int DURATION_LAYOUT = R.id.live_playback_highlight_duration_layout;
    public static final int DURATION_TEXT = R.id.live_playback_highlight_duration;
    public static final int PLAYING_LAYOUT = R.id.live_playback_highlight_playing_layout;
    public static final int PLAYING_ANIM = R.id.live_playback_highlight_playing_anim;

    /** The background pictures of the room's tabs (TabBackgroundModule). */
    public static final int chatTabBackground = R.id.chat_tab_background;
    public static final int anchorHallTabBackground = R.id.anchor_hall_tab_background;
    public static final int descriptionTabBackground = R.id.description_tab_background;
    public static final int programCalendarTabBackground = R.id.program_calendar_tab_background;
}
