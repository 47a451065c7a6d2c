package com.tencent.news.arch;

import com.tencent.news.R;

/**
 * Layouts of the struct page's title bar and title button.
 */
public final class ArchLayoutIds {

    /** StructTitleBar's content: back icon, close button, left title area, center and right regions. */
    public static final int titleBar = R.layout.struct_title_bar;

    /** The title button widget's root, a StructTitleButton (TitleBtnWidgetProvider). */
    public static final int titleButton = R.layout.struct_title_button;

    /** StructTitleButton's content: the title text and the label icon. */
    public static final int titleButtonContent = R.layout.struct_title_button_content;
}
