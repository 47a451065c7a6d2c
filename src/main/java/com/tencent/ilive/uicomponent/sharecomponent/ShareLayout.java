/*
 * Share component layout ids: three fixed literal ints named for the title, tips and cancel texts,
 * then the panel layout and the wide and narrow dialog layouts from R.layout.
 */
package com.tencent.ilive.uicomponent.sharecomponent;

public final class ShareLayout {
	public static final int shareTitleText = 2131496211;
	public static final int shareTipsText = 2131496212;
	public static final int shareCancelText = 2131496213;

	public static final int share_panel = R.layout.ilive_share_panel;
	public static final int LAYOUT_WIDE = R.layout.ilive_share_dialog_wide;
	public static final int LAYOUT_NARROW = R.layout.ilive_share_dialog_narrow;
	private ShareLayout() {
	}
}
