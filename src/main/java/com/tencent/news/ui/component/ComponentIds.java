package com.tencent.news.ui.component;

/**
 * View ids of the component views' own layouts.
 */
public final class ComponentIds {

    /** ui/view/FollowTipsToastClickableView: the tappable strip (layout follow_tips_toast_clickable_view). */
    public static final int content = R.id.follow_tips_content;

    /** ui/speciallist/view/SpecialChannelBar: the bar's left edge line. */
    public static final int channelLeftLine = R.id.channelLeftLine;
}
