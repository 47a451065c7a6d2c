package com.tencent.ilive.uicomponent.sharecomponent;

public final class ShareDialogStyles {

    /**
     * The share dialog's theme and its window animation.
     */
    public static final int shareDialogStyle = R.style.ShareDialogStyle;
    public static final int shareAnimStyle = R.style.bottomDialogAnimation;

	private ShareDialogStyles() {
	}
}
