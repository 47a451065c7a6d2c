package com.tencent.news.ui.component;

/**
 * BOOL_05 is below BOOL_04, so the name order is not the value order. The values are inlined into
 * callers at compile time.
 */
public final class BoolIds {
	public static final int BOOL_01 = 2131820745;
	public static final int BOOL_02 = 2131820759;
	public static final int BOOL_03 = 2131820760;
	public static final int BOOL_04 = 2131821399;
	public static final int BOOL_05 = 2131821167;
	/** list: ChannelBarTextView's text appearance. */
	public static final int CHANNEL_BAR_TEXT = R.style.ChannelBarText;
	/** biz-user-share: the share panel's dialog theme (share/ShareDialogController). */
	public static final int shareDialogStyle = R.style.ShareDialogStyle;
}
