package com.tencent.news.ui.view;

/**
 * Hears each over-scroll of a web view (its overScrollBy arguments), e.g. to move what lies
 * behind the page while it is pulled past its edge.
 */
public interface OverScrollHandler {
    void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
