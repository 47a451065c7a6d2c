/*
 * Two int literals, two apart: resId02 is resId01 plus 2.
 */
package com.tencent.news.biz.common.weibo;

public final class WeiboIdsC {
    public static final int resId01 = 2131495000;
    public static final int resId02 = 2131495002;
}
