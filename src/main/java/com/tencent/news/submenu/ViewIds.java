/*
 * Collects view ID constants: nineteen numbered entries fixed as integer literals, plus four that
 * read the app's generated R.id fields.
 */
package com.tencent.news.submenu;

public final class ViewIds {
    /**
     * The numbered constants carry no view name, so only their use sites show which view each one
     * targets. Their values stay fixed if resources are regenerated, whereas the R.id-backed
     * constants below follow the generated table.
     */
    public static final int VIEW_01 = 2131297256;
    public static final int VIEW_02 = 2131297285;
    public static final int VIEW_03 = 2131297292;
    public static final int VIEW_04 = 2131297293;
    public static final int VIEW_05 = 2131297306;
    public static final int VIEW_06 = 2131297307;
    public static final int VIEW_07 = 2131304202;
    public static final int VIEW_08 = 2131298435;
    public static final int VIEW_09 = 2131298436;
    public static final int VIEW_10 = 2131298437;
    public static final int VIEW_11 = 2131298704;
    public static final int VIEW_12 = 2131298705;
    public static final int VIEW_13 = 2131298706;
    public static final int VIEW_14 = 2131305003;
    public static final int VIEW_15 = 2131299862;
    public static final int VIEW_16 = 2131299875;
    public static final int VIEW_17 = 2131300075;
    public static final int VIEW_18 = 2131300132;
    public static final int VIEW_19 = 2131300134;

    // list: the bottom bar's top divider (submenu/navigation/presenter/NavBarPresenter); values/list-ui.xml
    public static final int NAV_DIVIDER = com.tencent.news.R.id.nav_divider;

    // The tab page's root, navigation bar and channel pager (submenu panel layout); values/list-ui.xml, base-utils.xml
    public static final int rootLayout = com.tencent.news.R.id.rootLayout;
    public static final int navigationBar = com.tencent.news.R.id.navigationBar;
    public static final int viewPager = com.tencent.news.R.id.viewPager;
}
