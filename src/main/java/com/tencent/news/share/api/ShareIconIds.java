/*
 * Seven integer ids, assigned in a static initializer rather than inline, so they are not
 * compile-time constants and other classes read them at run time instead of inlining them.
 */
package com.tencent.news.share.api;

public final class ShareIconIds {
    public static final int ICON_1;
    public static final int ICON_2;
    public static final int ICON_3;
    public static final int ICON_4;
    public static final int ICON_5;
    public static final int ICON_6;
    public static final int ICON_7;

    static {
        ICON_1 = 2130906202;
        ICON_2 = 2130906203;
        ICON_3 = 2130906204;
        ICON_4 = 2130906205;
        ICON_5 = 2130906206;
        ICON_6 = 2130906207;
        ICON_7 = 2130906208;
    }
}
