package com.tencent.ilive.audience;

import com.tencent.news.R;

/**
 * Layouts of the audience room's tab pages and list cells; a list cell's view type is its layout,
 * which ListItemFactory inflates.
 */
public final class AudienceCellTypes {

    /** The playback and collection tabs' list page (GlobalListComponentFragment's views). */
    public static final int tabListLayout = R.layout.fragment_global_list_component;
    /** The related-article tab's list page. */
    public static final int relatedArticleLayout = R.layout.aud_tab_related_article;

    public static final int LIVE_PLAYBACK_EPISODE_TITLE = R.layout.live_playback_episode_title_cell;
    public static final int LIVE_PLAYBACK_EPISODE_LIST = R.layout.live_playback_episode_list_cell;
    public static final int LIVE_PLAYBACK_HIGHLIGHT_TITLE = R.layout.live_playback_highlight_title_cell;
    public static final int LIVE_PLAYBACK_HIGHLIGHT_CELL = R.layout.live_playback_highlight_cell;
    /** One episode of the episode row (LivePlaybackEpisodeView). */
    public static final int TAB_LIVE_PLAYBACK_EPISODE_CELL_LAYOUT = R.layout.tab_live_playback_episode_cell;

    /** The room's tab pages (AudTab*Modules): anchor hall, H5, room info and program calendar. */
    public static final int ANCHOR_HALL = R.layout.aud_tab_anchor_hall;
    public static final int H5 = R.layout.aud_tab_h5;
    public static final int ROOM_INFO = R.layout.aud_tab_room_info;
    public static final int PROGRAM_CALENDAR = R.layout.aud_tab_program_calendar;
    /** The chat tab (AudTabBootModules): chat list, input, heart button, pendants, banners. */
    public static final int BOOT = R.layout.aud_tab_boot;
    /** The room's "more" entry (AudOptMoreModule), inflated into its stub. */
    public static final int audOptMoreLayout = R.layout.ilive_aud_opt_more_entry;
}
