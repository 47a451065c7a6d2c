package com.tencent.news.arch;

import com.tencent.news.R;

/**
 * View ids of the struct page's title bar and title button (layouts struct_title_bar and
 * struct_title_button_content).
 */
public final class ArchIds {

    /** StructTitleBar's center region, shown while the bar is expanded. */
    public static final int centerContainer = R.id.struct_title_bar_center_container;

    /** StructTitleButton's frame around its label icon, hidden when the state has no icon url. */
    public static final int labelIconLayout = R.id.struct_title_button_label_layout;
}
