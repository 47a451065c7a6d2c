/*
 * Holds four attribute ID constants as fixed integer literals.
 */
package com.tencent.news.submenu;

public final class AttrIds {
    public static final int ATTR_01 = 2130772213;
    public static final int ATTR_02 = 2130772214;
    public static final int ATTR_03 = 2130772064;
    public static final int ATTR_04 = 2130772469;
}
