/*
 * Four int ids assigned in a static initializer rather than at declaration, so they are not
 * compile-time constants and are read at runtime.
 */
package com.tencent.news.topicweibo;

public final class WeiboLayoutRes {
    static {
        weiboLayoutItem = 2130904801;
        weiboLayoutHeader = 2130904967;
        weiboLayoutFooter = 2130904996;
        weiboLayoutDialog = 2130905517;
    }

    public static final int weiboLayoutItem;
    public static final int weiboLayoutHeader;
    public static final int weiboLayoutFooter;
    public static final int weiboLayoutDialog;
}
