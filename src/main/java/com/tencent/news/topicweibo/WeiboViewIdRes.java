/*
 * Five int ids assigned in the static initializer; because the final fields have no initializer
 * expression, Java treats them as runtime values rather than inlined constants.
 */
package com.tencent.news.topicweibo;

public final class WeiboViewIdRes {
    static {
        weiboTitleView = 2131303182;
        weiboContentView = 2131303183;
        weiboCountView = 2131303206;
        weiboActionView = 2131303207;
        weiboRootView = 2131303209;
    }

    public static final int weiboTitleView;
    public static final int weiboContentView;
    public static final int weiboCountView;
    public static final int weiboActionView;
    public static final int weiboRootView;
}
