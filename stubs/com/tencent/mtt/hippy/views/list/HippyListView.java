package com.tencent.mtt.hippy.views.list;

import android.content.Context;

import com.tencent.mtt.supportui.views.recyclerview.RecyclerView;

/**
 * Stand-in for the Hippy renderer's list view (a renderer: no script lays items out). It keeps the
 * orientation it is made with; a fling scrolls the view by the distance the velocity covers in a
 * short glide (velocity times a tenth of a second), along the list's orientation, so scroll
 * listeners hear of it.
 */
public class HippyListView extends RecyclerView {

    /** Orientation value of a vertical list (the default one). */
    private static final int VERTICAL = 1;

    private static final float GLIDE_SECONDS = 0.1f;

    private final int mOrientation;

    public HippyListView(Context context, int orientation) {
        super(context);
        mOrientation = orientation;
    }

    public boolean fling(int velocityX, int velocityY) {
        int distance = (int) ((mOrientation == VERTICAL ? velocityY : velocityX) * GLIDE_SECONDS);
        if (distance == 0) {
            return false;
        }
        if (mOrientation == VERTICAL) {
            scrollBy(0, distance);
        } else {
            scrollBy(distance, 0);
        }
        return true;
    }
}
