/*
 * Int ids for the share component: shareIcon is a fixed literal, while the two dimensions are read
 * from R.dimen.
 */
package com.tencent.ilive.uicomponent.sharecomponent;

public final class ShareDimens {
	public static final int shareIcon = 2131233003;

	public static final int share_item_translation_y = R.dimen.share_item_translation_y;
	public static final int ENTER_OFFSET = R.dimen.share_enter_offset;
	private ShareDimens() {
	}
}
