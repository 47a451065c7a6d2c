package com.tencent.news.tag.module;

/**
 * Integer ids used by the tag module. Static final int constants are inlined into callers at
 * compile time, so a changed value takes effect only after callers are recompiled.
 */
public final class TagStyleIds {

    public static final int attrIdFirst = 2130772677;

    public static final int attrIdSecond = 2130772678;
}
