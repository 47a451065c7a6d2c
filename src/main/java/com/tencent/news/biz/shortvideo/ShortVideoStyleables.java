package com.tencent.news.biz.shortvideo;

/**
 * Resource id array of the short video module and an index into it.
 */
public final class ShortVideoStyleables {
	
	/**
	 * Despite its name, this is an index into shortVideoStyleableIds, not a size. Index 0 picks
	 * the only element.
	 */
	public static final int shortVideoStyleableCount = 0;

	/**
	 * The array has exactly one element, so shortVideoStyleableCount must stay 0. Any other index
	 * would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int[] shortVideoStyleableIds = {
		2131101149
	};
	
}
