package com.tencent.news.tag.module;

/**
 * Integer ids used by the tag module. Static final int constants are inlined into callers at
 * compile time, so a changed value takes effect only after callers are recompiled.
 */
public final class TagStyleIds {

    public static final int attrIdFirst = 2130772677;

    public static final int attrIdSecond = 2130772678;

    /** The tag module's text colours of the dark column price text (column/helper/ColumnTextSpans.buildDarkTriple). */
    public static final int primaryText = R.color.tag_column_dark_primary_text;
    public static final int secondaryText = R.color.tag_column_dark_secondary_text;
}
