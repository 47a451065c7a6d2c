package com.tencent.news.news.list;

/**
 * Colour resource ids of the news list's finance stock cards (finance/cell): the text colour of a
 * rising, falling and flat stock.
 */
public final class NewsListColors {
    public static final int stock_rise_color = R.color.stock_rise_color;
    public static final int stock_fall_color = R.color.stock_fall_color;
    public static final int stock_flat_color = R.color.stock_flat_color;
}
