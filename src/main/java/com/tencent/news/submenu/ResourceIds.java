/*
 * Holds submenu resource IDs: eight fixed integer literals and one constant read from the
 * generated R class.
 */
package com.tencent.news.submenu;

public final class ResourceIds {
    /**
     * These literal values do not change if the resource table is regenerated, unlike the R
     * reference at the end of the class.
     */
    public static final int RES_01 = 2131231925;
    public final static int channelItemLayout = 2131492915;
    public final static int channelGridLayout = 2131493211;
    public final static int submenuPanelLayout = 2131493518;
    public final static int submenuTabLayout = 2131493735;
    public final static int submenuHeaderLayout = 2131493908;
    public final static int submenuItemLayout = 2131493939;
    public final static int submenuDividerLayout = 2131494961;
    /**
     * One bottom navigation tab (BottomNavigationButton).
     */
    public final static int SUBMENU_ITEM_LAYOUT = R.layout.submenu_bottom_nav_button;
}
