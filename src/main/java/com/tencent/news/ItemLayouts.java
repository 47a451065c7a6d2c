package com.tencent.news;

/**
 * Layouts of list item views.
 */
public final class ItemLayouts {
    /** ui/listitem/HorizontalModuleItemView: a horizontal news module (header and card list). */
    public static final int newsModuleCard = R.layout.news_module_card;
}
