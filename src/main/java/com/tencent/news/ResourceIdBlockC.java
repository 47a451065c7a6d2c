package com.tencent.news;

/**
 * 资源 id 常量
 */
public final class ResourceIdBlockC {
	
	/**
	 * This class has one constant per group. Its values must be regenerated together with the
	 * resources.
	 */
	public static final int resIdA001 = 2131820748;
	
	public static final int resIdB001 = 2131820997;
	
	/** SingleNewsCardModel's view type for a module with a single entry. */
	public static final int resId147 = R.id.view_type_single_news_card;
	
}
