/*
 * Four fixed int literals exposed as named constants; none of them refers to an R field.
 */
package com.tencent.news.biz.user.growth;

public final class GrowthStringIds {
	public static final int stringId01 = 2131755771;
	public static final int stringId02 = 2131755772;
	public static final int stringId03 = 2131755899;
	public static final int stringId04 = 2131756537;
}
