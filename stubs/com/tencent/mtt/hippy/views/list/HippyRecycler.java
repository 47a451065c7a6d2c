package com.tencent.mtt.hippy.views.list;

/**
 * Stand-in for the Hippy renderer's contract of a view that its lists recycle: the list resets the
 * view's props and clears it before the view is reused.
 */
public interface HippyRecycler {

    void resetProps();

    void clear();
}
