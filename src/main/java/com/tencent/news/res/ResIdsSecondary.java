package com.tencent.news.res;

/**
 * Uses the same naming rule as ResIdsPrimary, where each field name ends in its own value. The
 * values are inlined into callers at compile time, so an edit needs every user recompiled.
 */
public final class ResIdsSecondary {
	public static final int resId2131361797 = 2131361797;

	public static final int resId2131361805 = 2131361805;

	public static final int resId2131361820 = 2131361820;

	/** ui-listitem: TripleImageListItemView's image aspect ratio (a float resource). */
	public static final int articles_pic_7_height = R.dimen.articles_pic_7_height;

	/** ui-listitem: AbstractInfiniteHotSpotItem's screen density of the density bucket (a float resource). */
	public static final int screen_density = R.dimen.screen_density;
    /** ui/hottrace/HotTraceIn24Hours: the list image ratio (a float) that the cover's ratio is worked out from. */
    public static final int listImageRatio = R.dimen.list_image_ratio;
}
