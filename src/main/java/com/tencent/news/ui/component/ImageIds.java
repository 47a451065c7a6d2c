/*
 * Gathers int IDs that callers read by name: twenty fixed literals first, then dimension
 * references taken from generated R classes. The class holds only constants, with no methods or
 * state. The channel grid fields resolve against com.tencent.news.R rather than this package's R.
 */
package com.tencent.news.ui.component;

public final class ImageIds {
	/**
	 * IMAGE_01 to IMAGE_20 are compile-time constants, so javac copies their values into every
	 * class that reads them, and changing one means recompiling those callers.
	 */
	public static final int IMAGE_01 = 2131231212;
	public static final int IMAGE_02 = 2131232692;
	public static final int IMAGE_03 = 2131231215;
	public static final int IMAGE_04 = 2131231216;
	public static final int IMAGE_05 = 2131231229;
	public static final int IMAGE_06 = 2131231230;
	public static final int IMAGE_07 = 2131231231;
	public static final int IMAGE_08 = 2131231232;
	public static final int IMAGE_09 = 2131231356;
	public static final int IMAGE_10 = 2131231357;
	public static final int IMAGE_11 = 2131231358;
	public static final int IMAGE_12 = 2131232939;
	public static final int IMAGE_13 = 2131231397;
	public static final int IMAGE_14 = 2131231583;
	public static final int IMAGE_15 = 2131231584;
	public static final int IMAGE_16 = 2131231927;
	public static final int IMAGE_17 = 2131232622;
	public static final int IMAGE_18 = 2131232623;
	public static final int IMAGE_19 = 2131232627;
	public static final int IMAGE_20 = 2131232631;
	/**
	 * Player corner radius and large padding come from this package's R.dimen rather than
	 * literals.
	 */
	public static final int playerCornerRadius = R.dimen.player_corner_radius;
	public static final int playerPaddingLarge = R.dimen.player_padding_large;
	public static final int stickyBottomBarHeight = R.dimen.sticky_bottom_bar_height;
	// video3: CareBottomWidgetContainer's horizontal slide starts after this distance
	public static final int slideTriggerDistance = R.dimen.care_slide_trigger_distance;
	// ui-pages: menusetting/util/ChannelLayoutUtils' grid cell spacing and a cell's base width and height
	public static final int channelGridSpacing = com.tencent.news.R.dimen.channel_grid_spacing;
	/**
	 * A cell's base width and height come from the app module's R, like the spacing above.
	 */
	public static final int channelItemBaseWidth = com.tencent.news.R.dimen.channel_item_base_width;
	public static final int channelItemBaseHeight = com.tencent.news.R.dimen.channel_item_base_height;
	// ui-pages: menusetting/ChannelCategoryView's spacing between grid cells, side by side
	public static final int CELL_HORIZONTAL_MARGIN = com.tencent.news.R.dimen.channel_cell_horizontal_margin;
}
