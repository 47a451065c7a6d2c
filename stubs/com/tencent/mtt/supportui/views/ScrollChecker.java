package com.tencent.mtt.supportui.views;

/**
 * Stand-in for the Hippy support-ui scroll checker (outside code, part of the Hippy renderer): the
 * contract of a view that answers for itself whether it can scroll by a distance, so that the
 * renderer's lists leave such gestures to it. No renderer runs here, so nothing asks.
 */
public class ScrollChecker {

    /** A view that answers for itself whether it can scroll by the given distance. */
    public interface IScrollCheck {
        boolean horizontalCanScroll(int dis);

        boolean verticalCanScroll(int dis);
    }
}
