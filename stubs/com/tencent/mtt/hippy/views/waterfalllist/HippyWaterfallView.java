package com.tencent.mtt.hippy.views.waterfalllist;

import android.content.Context;

import com.tencent.mtt.hippy.views.list.HippyListView;

/**
 * Stand-in for the Hippy renderer's waterfall (multi-column) list view (a renderer): without the
 * renderer's layout engine its items stand in one vertical column, as in the list view stand-in.
 */
public class HippyWaterfallView extends HippyListView {

    public HippyWaterfallView(Context context) {
        super(context, 1);
    }
}
