package com.tencent.mtt.supportui.views.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy support library's list view base. Without the library's layout engine
 * the items are plain children, laid out as in a frame.
 */
public class RecyclerViewBase extends FrameLayout {

    /** What an item view knows of its place in the list. */
    public static class ViewHolder {

        /** The item's position in the list, -1 while it is not bound. */
        public int mPosition = -1;
    }

    public RecyclerViewBase(Context context) {
        super(context);
    }

    /** Number of item views the list holds. */
    public int getChildCountInItem() {
        return getChildCount();
    }

    /** The position of the first item view the list holds, or -1 when it holds none. */
    public int getFirstVisibleItemPos() {
        for (int index = 0; index < getChildCountInItem(); index++) {
            View view = getChildAtInItem(index);
            if (view instanceof RecyclerViewItem) {
                return ((RecyclerViewItem) view).mHolder.mPosition;
            }
        }
        return -1;
    }

    /** The item view at an index, or null outside the range. */
    public View getChildAtInItem(int index) {
        return getChildAt(index);
    }
}
