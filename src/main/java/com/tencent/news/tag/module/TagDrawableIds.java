/*
 * Holds two fixed integer constants that are inlined into callers at compile time.
 */
package com.tencent.news.tag.module;

public final class TagDrawableIds {
    public static final int drawableIdFirst = 2131232594;

    public static final int drawableIdSecond = 2131232595;
}
