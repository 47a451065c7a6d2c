package com.tencent.ilive.uicomponent.sharecomponent;

public final class ShareDialogStyles {

    /**
     * Literal ints, so they do not follow regenerated style ids.
     */
    public static final int shareDialogStyle = 2131821442;
    public static final int shareAnimStyle = 2131821444;

	private ShareDialogStyles() {
	}
}
