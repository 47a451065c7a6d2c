package com.tencent.news.ui.component;

import com.tencent.news.R;

/**
 * Drawables that views of several modules take under these names: the channel bar's indicator,
 * the comment count badge (day and night), a title bar's plain background, the arrow of a tip and
 * the mark before an image's description.
 */
public final class ComponentDrawables {
    /** MyTeamChannelBarConfig's selected mark and indicator: the channel bar's indicator line. */
    public static final int channelBarIndicator = R.drawable.channel_bar_redline;
    /** AbsWritingCommentView's comment count badge, day and night. */
    public static final int bkgMsgNumberRes = R.drawable.bkg_msg_number;
    public static final int bkgMsgNumberResNight = R.drawable.bkg_msg_number_night;
    /** SingleTitleWithLoadingStatusView's background. */
    public static final int titleNormalBg = R.drawable.title_normal_bg;
    /** FollowTipsToastClickableView's right arrow. */
    public static final int tips_arrow = R.drawable.tips_arrow;
    /** SlideBigImageView's mark before the image description. */
    public static final int descIcon = R.drawable.desc_icon;
    /** A user-center entry's red dot. */
    public static final int redDotBackground = R.drawable.top_red_dot_for_home_tab;
    /** WebDetailTitleBar's refresh button (TitleBarViewBuilder.createRefreshBtn). */
    public static final int refreshIcon = R.drawable.refresh_icon;
}
