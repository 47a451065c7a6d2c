/*
 * Holds two layout ID constants as fixed integer literals.
 */
package com.tencent.news.submenu;

public final class LayoutIds {
    public static final int LAYOUT_01 = 2130903318;
    public static final int LAYOUT_02 = 2130904942;
}
