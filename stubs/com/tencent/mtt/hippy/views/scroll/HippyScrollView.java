package com.tencent.mtt.hippy.views.scroll;

/**
 * Stand-in for the Hippy renderer's scroll view interface, which its vertical and horizontal
 * scroll views implement.
 */
public interface HippyScrollView {

    /** Whether a fling stops on whole pages of the view's size. */
    void setPagingEnabled(boolean pagingEnabled);
}
