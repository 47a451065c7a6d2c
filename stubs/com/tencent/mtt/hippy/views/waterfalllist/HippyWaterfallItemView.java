package com.tencent.mtt.hippy.views.waterfalllist;

import android.content.Context;

import com.tencent.mtt.hippy.views.list.HippyListItemView;

/**
 * Stand-in for the Hippy renderer's waterfall list item ("WaterfallItem" nodes): a list item
 * container like the list item view stand-in.
 */
public class HippyWaterfallItemView extends HippyListItemView {

    public HippyWaterfallItemView(Context context) {
        super(context);
    }
}
