/*
 * Collects layout resource ids as constants, mostly under numbered names whose numbers carry no
 * meaning, so the R name on the right is the only clue to each layout. The last two are the AI
 * caption switch layouts, one for the normal view and one for fullscreen, kept as separate
 * constants so each mode inflates its own layout.
 */
package com.tencent.ilive.playeraccessorycomponent;

public final class PlayerAccessoryLayoutIds {

    public final static int layoutId1 = R.layout.qndeskt_ale_type_audio;
    public final static int layoutId2 = R.layout.qndeskt_ale_type_square;
    public final static int layoutId3 = R.layout.qndeskt_ale_type_square4k;
    public final static int layoutId4 = R.layout.qndeskt_ale_type_square720;
    public final static int layoutId5 = R.layout.qndeskt_ale_type_size135;
    public final static int layoutId6 = R.layout.floating_anim_dialog_top_like;
    public final static int layoutId7 = R.layout.qndeskt_ic_camera_front;
    public final static int layoutId8 = R.layout.qndeskt_circular_avatar_background;
    public final static int layoutId9 = R.layout.player_header_layout_tab_red_strock;
    public final static int layoutId10 = R.layout.qndeskt_layout_card_bottom_tips_bg;
    public final static int aiCaptionSwitchLayout = R.layout.ilive_ai_caption_switch;
    public final static int fullScreenAiCaptionSwitchLayout = R.layout.ilive_fullscreen_ai_caption_switch;
}
