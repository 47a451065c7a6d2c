package com.tencent.ilive.livecolumncomponent;

import com.tencent.news.R;

/**
 * View ids of the live column pendant: its close button, title, description and the action area
 * that opens the column.
 */
public final class LiveColumnViewIds {
    public static final int layer_close = R.id.layer_close;
    public static final int trailer_title = R.id.trailer_title;
    public static final int trailer_desc = R.id.trailer_desc;
    public static final int layer_top_bar = R.id.layer_top_bar;
}
