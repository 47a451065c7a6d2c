/*
 * Holds one public int constant whose value repeats its name's digits.
 */
package com.tencent.news.res;

public final class ResIdsTertiary {
	public static final int resId2131623936 = 2131623936;
}
