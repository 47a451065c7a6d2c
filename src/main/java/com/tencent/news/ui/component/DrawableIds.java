package com.tencent.news.ui.component;

/**
 * Static final int constants are inlined into the classes that read them at compile time, so if a
 * value here changes, every class using it must be recompiled. The values are not in ascending
 * order.
 */
public final class DrawableIds {
	public static final int ICON_01 = 2130837516;
	public static final int ICON_02 = 2130837517;
	public static final int ICON_03 = 2130837560;
	public static final int ICON_04 = 2130837561;
	public static final int ICON_05 = 2130837583;
	public static final int ICON_06 = 2130837689;
	public static final int ICON_07 = 2130837591;
	public static final int ICON_08 = 2130837593;
	public static final int ICON_09 = 2130837604;
	public static final int ICON_10 = 2130837605;
	public static final int ICON_11 = 2130837692;
	public static final int ICON_12 = 2130837606;

	/** view-tag-qa: ui/view/ClickToLoadView's loading icon on a black gallery. */
	public static final int loading_icon_drawable = R.drawable.loading_icon_drawable;

	/** ui2: ui/view/CircleProgressView's ring progress drawable. */
	public static final int circle_progress_drawable = R.drawable.circle_progress_drawable;

    // biz-user-share: the share panel's more panel animations (share/PopUpDialog).
    public static final int panelAnimIn = com.tencent.news.biz.share.R.anim.share_panel_fade_in;
    public static final int panelAnimOut = com.tencent.news.biz.share.R.anim.share_panel_fade_out;

    // ui-pages: AbsDetailActivity's fade-in open and close ("fadeIn" extra): the new page fades in
    // over the old one, which stays as it is.
    public static final int alpha_in = R.anim.fade_in;
    public static final int alpha_keep = R.anim.no_animation;
    public static final int null_animation = R.anim.no_animation;
    /** SingleTimeLineView: the arrow at the end of the "查看更多…条脉络" prompt. */
    public static final int spanEndIcon = R.drawable.timeline_span_end_icon;

	/** ui/RedirectRequestHandler: the push redirect page closes with no transition (enter and exit alike). */
	public static final int pageTransitionAnim = R.anim.no_animation;
}
