package com.tencent.news.ui.component;

/**
 * DIMEN_01 through DIMEN_06 increase by two or one, but DIMEN_07 and DIMEN_09 jump well ahead. An
 * entry's value cannot be worked out from its neighbours. Changes need callers rebuilt.
 */
public final class DimenIds {
	public static final int DIMEN_01 = 2131755058;
	public static final int DIMEN_02 = 2131755060;
	public static final int DIMEN_03 = 2131755062;
	public static final int DIMEN_04 = 2131755064;
	public static final int DIMEN_05 = 2131755065;
	public static final int DIMEN_06 = 2131755066;
	public static final int DIMEN_07 = 2131756901;
	public static final int DIMEN_08 = 2131755136;
	public static final int DIMEN_09 = 2131757001;
	public static final int DIMEN_10 = 2131755274;
	public static final int DIMEN_11 = 2131755338;
	public static final int DIMEN_12 = 2131755397;
	public static final int DIMEN_13 = 2131755705;
	public static final int DIMEN_14 = 2131755876;
	public static final int DIMEN_15 = 2131756348;
	public static final int DIMEN_16 = 2131756349;
	public static final int DIMEN_17 = 2131756616;
    // ui-view: ArticleDeletedTipView's default tip (values/ui-view.xml).
    public static final int article_deleted_default_tip = R.string.article_deleted_default_tip;
    // base-utils managers/ComplaintNavigator: the complaint page's title bar (values/base-utils.xml).
    public static final int COMPLAINT_TITLE = R.string.complaint_title;
    // tag-topic: WeiboDeleteManager's toasts after deleting a weibo (values/tag-topic.xml).
    public static final int str_delete_success = R.string.weibo_delete_success;
    public static final int str_delete_fail = R.string.weibo_delete_fail;
    // tag-topic: WeiboItemUtils' nine-grid sizes, the weibo list item's horizontal padding.
    public static final int weiboHorizontalPadding = R.dimen.D15;
    // list-framework: DebugInfoItemView's toast after copying the seq no
    public static final int debug_info_copy_toast = R.string.debug_info_copy_toast;
	/** View tags of the player's accessory controls: a view that keeps its alpha, a group whose children dim one by one. */
	public static final int NO_DIM_TAG = R.string.no_dim_tag;
	public static final int DIM_GROUP_TAG = R.string.dim_group_tag;
	/** ListItemPopActionBarView's toast after a copy. */
	public static final int copy_toast = R.string.copy_toast;
	/** ui/menusetting/MenuSettingActivity: the gap between the channel grid's cells, side by side. */
	public static final int grid_horizontal_margin = R.dimen.channel_grid_spacing;
}
