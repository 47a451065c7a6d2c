/*
 * Holds a single int id, assigned once when the class initializes.
 */
package com.tencent.news.topicweibo;

public final class WeiboStringRes {
    static {
        weiboEmptyText = 2131495292;
    }

    public static final int weiboEmptyText;
}
