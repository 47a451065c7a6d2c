/*
 * Two int constants, which the Java compiler inlines wherever they are used.
 */
package com.tencent.news.hot;

public final class HotAnimIds {
    public static final int animId1 = 2130772768;
    public static final int animId2 = 2130772769;
}
