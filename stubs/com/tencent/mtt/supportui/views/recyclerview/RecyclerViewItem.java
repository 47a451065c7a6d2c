package com.tencent.mtt.supportui.views.recyclerview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy support library's list item: the container of one item's views.
 */
public class RecyclerViewItem extends FrameLayout {

    public RecyclerViewItem(Context context) {
        super(context);
    }
}
