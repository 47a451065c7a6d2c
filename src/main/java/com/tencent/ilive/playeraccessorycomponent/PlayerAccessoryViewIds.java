/*
 * Gathers view resource ids for the player accessory UI into constants: a run of numbered ids,
 * then named ids for the AI caption switch, share panel and tool set, and the fullscreen and
 * windowed play overlays.
 */
package com.tencent.ilive.playeraccessorycomponent;

public final class PlayerAccessoryViewIds {
    /**
     * The numbers in these names imply no order or grouping; the R name on the right is the only
     * indication of which view each one is.
     */
    public final static int viewId1 = R.id.follow_area;
    public final static int viewId2 = R.id.share_area;
    public final static int viewId3 = R.id.gift_count_container_view;
    public final static int viewId4 = R.id.player_view;
    public final static int viewId5 = R.id.content_page_guess_root;
    public final static int viewId6 = R.id.content_page_guess_count_down;
    public final static int viewId7 = R.id.content_page_guess_show_result;
    public final static int viewId8 = R.id.content_page_guess_vote;
    public final static int viewId9 = R.id.content_page_guess;
    public final static int viewId10 = R.id.info_jump_view;
    public final static int viewId11 = R.id.anchor_info_view;
    public final static int viewId12 = R.id.max_count;
    public final static int viewId13 = R.id.fans_telent_component;
    public final static int viewId14 = R.id.tab_shop_host_root;
    public final static int viewId15 = R.id.anchor_info_layout;
    public final static int viewId16 = R.id.vip_audience_tips_vip_pendant;
    public final static int viewId17 = R.id.content_room_label_view;
    public final static int aiCaptionSwitchIcon = R.id.ai_caption_switch_icon;
    public final static int resolutionContainer = R.id.resolution_container;
    public final static int shareChannelContainer = R.id.share_channel_container;
    public final static int separatorView = R.id.share_panel_separator;
    public final static int toolSetContainer = R.id.tool_set_container;
    /** The fullscreen overlay's back (to windowed) button, play button, progress area and title. */
    public final static int back_button = R.id.back_button;
    public final static int play_button = R.id.play_button;
    public final static int progress_root = R.id.progress_root;
    public final static int title_text = R.id.title_text;
    /** The windowed overlay's play button and progress area. */
    public final static int playButton = R.id.playButton;
    /**
     * The fullscreen ids use snake_case constant names (play_button, progress_root) and the
     * windowed ones camelCase (playButton, progressRoot), each mirroring its R name, so keep the
     * two sets apart when editing.
     */
    public final static int progressRoot = R.id.progressRoot;
}
