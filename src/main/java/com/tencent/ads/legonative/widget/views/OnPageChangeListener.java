package com.tencent.ads.legonative.widget.views;

/**
 * Told by a {@link PageScrollView} of page changes, scroll offsets and touch moves.
 */
public interface OnPageChangeListener {

    /**
     * @param currentPage the selected page
     * @param currentPageOffset share of the device width (or height) of that page still shown, 0..1
     * @param currentPageOffsetPixels the page's position relative to the scroll offset
     */
    void onPageScrolled(int currentPage, float currentPageOffset, int currentPageOffsetPixels);

    /** The scroll offset along the pager's axis. */
    void onPageScrolling(int offset);

    void onPageSelected(int page);

    /**
     * A move of the finger: vertical tells the axis the move runs along, offset its distance in px.
     */
    void onPageTouchMove(boolean vertical, float offset);
}
