package com.tencent.mtt.supportui.views.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy support library's list view base. Without the library's layout engine
 * the items are plain children, laid out as in a frame.
 */
public class RecyclerViewBase extends FrameLayout {

    public RecyclerViewBase(Context context) {
        super(context);
    }

    /** Number of item views the list holds. */
    public int getChildCountInItem() {
        return getChildCount();
    }

    /** The item view at an index, or null outside the range. */
    public View getChildAtInItem(int index) {
        return getChildAt(index);
    }
}
