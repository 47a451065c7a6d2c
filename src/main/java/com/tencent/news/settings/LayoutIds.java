package com.tencent.news.settings;

/**
 * Layout resource ids kept as plain int constants.
 */
public final class LayoutIds {
    public static final int LAYOUT_1 = 2130903648;
    public static final int LAYOUT_2 = 2130904969;
}
