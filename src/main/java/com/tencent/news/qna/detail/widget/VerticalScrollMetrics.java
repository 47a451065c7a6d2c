package com.tencent.news.qna.detail.widget;

/**
 * The three values share one unit, so a scrollbar can place its thumb using the offset and extent
 * relative to the range.
 */
public interface VerticalScrollMetrics {

    /**
     * The view's scroll extent
     *
     * @return The view's scroll extent
     */
    int computeVScrollExtent();

    /**
     * The view's scroll offset
     *
     * @return The view's scroll offset
     */
    int computeVScrollOffset();

    /**
     * The view's scroll range
     *
     * @return The view's scroll range
     */
    int computeVScrollRange();
}
