package com.tencent.news.news.list;

/**
 * Attribute resource ids for news list styling; gaps between values follow the generated resource
 * table, not any ordering here.
 */
public final class NewsListAttrs {
    public static final int ATTR_1 = 2130772023;
    public static final int ATTR_2 = 2130772024;
    public static final int ATTR_3 = 2130772829;
    public static final int ATTR_4 = 2130772830;
    public static final int ATTR_5 = 2130772832;
    public static final int ATTR_6 = 2130772833;
    public static final int ATTR_7 = 2130772834;
    public static final int ATTR_8 = 2130772835;
    public static final int ATTR_9 = 2130772836;
    public static final int ATTR_10 = 2130772837;
    public static final int ATTR_11 = 2130772838;
    // list-framework helper: a cell's default title colour (framework/list/cell/CellStyle), the primary text colour.
    public static final int CELL_COLOR = R.color.t_1;
    // ui-listitem: DoubleRowSmallImageView's title block background when not transparent, the page background.
    public static final int bottomContainerBackground = R.color.bg_page;
    // list2: the finance stock cards (finance/cell): the default card's background and its highlight per status,
    // and the rise, fall and flat text colours (colour resources).
    public static final int STOCK_UP_BG = R.color.stock_up_bg;
    public static final int STOCK_UP_BG_HIGHLIGHT = R.color.stock_up_bg_highlight;
    public static final int STOCK_DOWN_BG = R.color.stock_down_bg;
    public static final int STOCK_DOWN_BG_HIGHLIGHT = R.color.stock_down_bg_highlight;
    public static final int STOCK_NORMAL_BG = R.color.stock_normal_bg;
    public static final int STOCK_NORMAL_BG_HIGHLIGHT = R.color.stock_normal_bg_highlight;
    public static final int STOCK_RISE_TEXT_COLOR = R.color.stock_rise_color;
    public static final int STOCK_FALL_TEXT_COLOR = R.color.stock_fall_color;
    public static final int STOCK_FLAT_TEXT_COLOR = R.color.stock_flat_color;
}
