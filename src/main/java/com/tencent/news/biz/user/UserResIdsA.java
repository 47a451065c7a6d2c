package com.tencent.news.biz.user;

/**
 * Resource ids of the user module.
 */
public final class UserResIdsA {
	
	/**
	 * A compile-time constant that callers inline. Changing it needs the callers to be recompiled.
	 */
	public static final int userResIdA = 2131231599;
	
}
