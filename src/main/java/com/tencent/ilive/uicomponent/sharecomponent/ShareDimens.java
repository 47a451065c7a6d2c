package com.tencent.ilive.uicomponent.sharecomponent;

public final class ShareDimens {
	/**
	 * A literal int, not an R reference, so it does not follow regenerated resource ids.
	 */
	public static final int shareIcon = 2131233003;

	private ShareDimens() {
	}
}
