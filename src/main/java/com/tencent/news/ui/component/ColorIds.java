/*
 * Holds two fixed int literals that callers reference by name.
 */
package com.tencent.news.ui.component;

public final class ColorIds {
	public static final int COLOR_01 = 2131099648;
	public static final int COLOR_02 = 2131100338;
}
