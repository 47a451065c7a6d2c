package com.tencent.news.biz.shortvideo;

/**
 * Resource ids of the short video module.
 */
public final class ShortVideoResIdsB {
	
	/**
	 * Both strings are compile-time constants that callers copy into their own code. A caller only
	 * sees a new value once it is recompiled.
	 */
	public static final int shortVideoStringA = 2131757498;
	
	public static final int shortVideoStringB = 2131757499;
	
}
