/*
 * Holds five literal int resource ids for the user module; as compile-time constants, their values
 * are inlined into the classes that use them.
 */
package com.tencent.news.biz.user;

/**
 * Resource ids of the user module.
 */
public final class UserResIdsD {
	
	public static final int userStringA = 2131757077;
	
	public static final int userStringB = 2131757078;
	
	public static final int userStringC = 2131757127;
	
	public static final int userStringD = 2131757160;
	
	public static final int userStringE = 2131757161;
	
}
