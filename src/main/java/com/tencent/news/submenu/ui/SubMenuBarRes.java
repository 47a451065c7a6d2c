/*
 * Holds one fixed resource id constant used by the submenu bar.
 */
package com.tencent.news.submenu.ui;

public final class SubMenuBarRes {
    public static final int ITEM_ID = 2130903223;
}
