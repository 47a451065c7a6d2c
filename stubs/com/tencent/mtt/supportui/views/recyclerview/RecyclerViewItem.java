package com.tencent.mtt.supportui.views.recyclerview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy support library's list item: the container of one item's views.
 */
public class RecyclerViewItem extends FrameLayout {

    /** Where this item stands in its list. */
    public RecyclerViewBase.ViewHolder mHolder = new RecyclerViewBase.ViewHolder();

    public RecyclerViewItem(Context context) {
        super(context);
    }
}
