package com.tencent.news.res;

/**
 * List backgrounds that a page puts on its channel model (extra 140); the list fragment paints its
 * list with them.
 */
public final class ListStyleRes {
    /** tag/loader/TagDataLoaderKt: the tag page's time-line bottom list, on the grey page colour. */
    public static final int timeLine = R.color.bg_page;
    /** tag/loader/TagDataLoaderKt: the tag page's other bottom lists, on white. */
    public static final int tagBottom = R.color.bgDefault;
}
