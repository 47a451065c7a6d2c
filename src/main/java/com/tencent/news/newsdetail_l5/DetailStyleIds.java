/*
 * Holds integer ids for the detail screens: four numbered style ids set in a static initializer,
 * then drawable ids copied from the app's R class for the content tab rows.
 */
package com.tencent.news.newsdetail_l5;

public final class DetailStyleIds {
    public static final int styleId01;
    public static final int styleId02;
    public static final int styleId03;
    public static final int styleId04;

    static {
        // These fields are blank finals, not constants, so each use reads the field at runtime
        // once the class is initialized.
        styleId01 = 2130906508;
        styleId02 = 2130906509;
        styleId03 = 2130906510;
        styleId04 = 2130906511;
    }

    // w1a: contenttab ContentTabItemViewHolder's row dot, selected row and sub-list line
    public static final int pointSelectedBg = com.tencent.news.R.drawable.content_tab_point_selected_bg;
    public static final int pointNormalBg = com.tencent.news.R.drawable.content_tab_point_normal_bg;
    public static final int itemSelectedBg = com.tencent.news.R.drawable.content_tab_item_selected_bg;
    public static final int subListLineBg = com.tencent.news.R.drawable.content_tab_sub_list_line_bg;
}
