package com.tencent.news.biz.user.growth;

/**
 * Holds a fixed layout resource id. It must match the id in the built resources, or inflating it
 * fails or loads the wrong layout.
 */
public final class GrowthLayoutIds {
	public static final int layoutId01 = 2130903336;
}
