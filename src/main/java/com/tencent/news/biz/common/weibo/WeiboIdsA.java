/*
 * One int constant; as a static final literal it is inlined where used.
 */
package com.tencent.news.biz.common.weibo;

public final class WeiboIdsA {
    public static final int resId01 = 2130904045;
}
