/*
 * Draws a vertical channel bar on a RecyclerView, painting a highlight band beside the current tab
 * and a narrow band of background colour to its left, both placed at the current tab's top plus
 * scrollOffset and indicatorHeight tall. Page-scroll callbacks turn pos and positionOffset into an
 * offset in updateIndicatorOffset. setIndicatorPosition then stores that offset and a height and
 * invalidates, so onDraw repaints. When tab views are not laid out yet, onPageScrolled posts
 * pendingScroll to retry after 200 ms, and onLayout seeds the height while it is still zero.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class IndicatorChannelBarVertically extends AbsIndicatorChannelBar {
    public static final int DEFAULT_TAB_HEIGHT;
    public static final int INDICATOR_WIDTH;
    /**
     * Reused for the highlight band on each draw so onDraw allocates nothing; the left band uses
     * the superclass rectF instead.
     */
    public RectF indicatorRect2;
    public Paint indicatorPaint;
    /**
     * Vertical distance in pixels added to the current tab's top when onDraw places both bands; it
     * may be negative.
     */
    public int scrollOffset;
    public PendingScrollTask pendingScroll;

    // Stores a scroll position so onPageScrolled can be retried once the tabs are laid out.
    public abstract static class PendingScrollTask implements Runnable {
        public int position;
        public float positionOffset;
        public void setPendingScroll(int position, float positionOffset) {
            this.position = position;
            this.positionOffset = positionOffset;
        }
    }

    public IndicatorChannelBarVertically(Context context) {
        this(context, null);
    }

    public IndicatorChannelBarVertically(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorChannelBarVertically(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorRect2 = new RectF();
        indicatorPaint = new Paint();
        // The retry replays onPageScrolled only while isAnimating is false, and onPageScrolled
        // sets it to true on each pass that reaches a tab view.
        pendingScroll = new PendingScrollTask() {
            @Override
            public void run() {
                if (!isAnimating) {
                    onPageScrolled(position, positionOffset);
                }
            }
        };

        paint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (highlightColor == 0) {
            super.onDraw(canvas);
            return;
        }
        // A highlight colour of 0 skips both bands and draws only what the superclass draws.
        View currentTabView = getLayoutManager().findViewByPosition(getCurrentTab());
        if (currentTabView != null) {
            if (backgroundColor != 0) {
                // Both bands share this top and height: the highlight spans x from INDICATOR_WIDTH
                // to the view width, and the background band spans x from 0 to INDICATOR_WIDTH.
                int highlightTop = currentTabView.getTop() + scrollOffset;
                int highlightBottom = highlightTop + indicatorHeight;
                int highlightLeft = INDICATOR_WIDTH;
                indicatorRect2.set(highlightLeft, highlightTop, getWidth(), highlightBottom);
                indicatorPaint.setColor(highlightColor);
                canvas.drawRect(indicatorRect2, indicatorPaint);
                rectF.set(0, highlightTop, highlightLeft, highlightBottom);
                paint.setColor(backgroundColor);
                canvas.drawRect(rectF, paint);
            }
        }
        // Called after the bands so whatever the superclass draws lands on top of them.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int i, int j, int k, int l) {
        super.onLayout(changed, i, j, k, l);
        // Until a height is set, layout seeds offset 0 with the current tab's height, or
        // DEFAULT_TAB_HEIGHT if that tab is not attached or has zero height.
        if (indicatorHeight == 0) {
            setIndicatorPosition(0, DEFAULT_TAB_HEIGHT);
        }
    }

    @Override
    public void onTabLeft(int index) {
        if (index >= 0) {
            RecyclerView.LayoutManager lm = getLayoutManager();
            View leftTabVeiw = lm.findViewByPosition(index);
            View currentTabView = lm.findViewByPosition(getCurrentTab());
            if (leftTabVeiw != null && currentTabView != null) {
                // Adds the gap from the current tab to the given tab, so bands drawn at current
                // top plus offset line up with that tab; e.g. tops 300 and 100 with offset 0 give
                // offset 200 and a band at 300. Nothing changes if either view is not attached.
                this.scrollOffset = scrollOffset + (leftTabVeiw.getTop() - currentTabView.getTop());
            }
        }
    }

    @Override
    public void onPageScrolled(int pos, float positionOffset) {
        if (getAdapter() == null || pos < 0) {
            return;
        }

        int highlightTop;
        int highlightHeight;
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        View currentTabView = lm.findViewByPosition(pos);
        if (currentTabView == null) {
            // If pos is off screen, the next tab stands in and pos's top is estimated one tab
            // height above it, e.g. top 480 and height 160 give 320; this assumes equal tab
            // heights.
            currentTabView = lm.findViewByPosition(pos + 1);
            if (currentTabView == null || currentTabView.getHeight() == 0) {
                Handler handler = getHandler();
                if (handler != null) {
                    // the tab is not laid out yet, retry later
                    handler.removeCallbacks(pendingScroll);
                    pendingScroll.setPendingScroll(pos, positionOffset);
                    handler.postDelayed(pendingScroll, 200);
                }
                return;
            }
            highlightHeight = currentTabView.getHeight();
            highlightTop = currentTabView.getTop() - highlightHeight;
        } else {
            highlightTop = currentTabView.getTop();
            highlightHeight = currentTabView.getHeight();
        }

        isAnimating = true;
        int nextTop = highlightTop - highlightHeight;
        int nextHeight = highlightHeight;
        int nextBottom = highlightTop + highlightHeight;
        int leftMargin = 0;
        updateIndicatorOffset(pos, nextTop, nextHeight, highlightTop, highlightHeight, nextBottom, nextHeight, leftMargin, positionOffset);
    }

    public void updateIndicatorOffset(int pos, int leftViewTop, int leftViewHeight, int rightViewTop, int rightViewHeight, int leftViewBottom, int rightViewBottom,
                                       int margin, float positionOffset) {
        // onPageScrolled passes the tab height h as both rightViewBottom and rightViewHeight, so
        // center equals h. The top is positionOffset times h, shifted by h when pos differs from
        // the current tab. E.g. h 160 and offset 0.25 give 40 when pos is current, -120 when pos
        // is before it, and 200 when after.
        int center = (rightViewBottom + rightViewHeight) / 2;
        int indicatorTop = (int) (positionOffset * center);
        int currentTab = getCurrentTab();
        if (pos != currentTab) {
            if (currentTab > pos) {
                indicatorTop = indicatorTop - center;
            } else {
                indicatorTop = center + indicatorTop;
            }
        }
        setIndicatorPosition(indicatorTop, rightViewHeight);
    }

    public void setIndicatorPosition(int offset, int height) {
        // The passed height is only a fallback: an attached current tab's own height wins, and
        // zero falls back to DEFAULT_TAB_HEIGHT.
        int highlightHeight = height;
        View currentTabView = getLayoutManager().findViewByPosition(getCurrentTab());
        if (currentTabView != null) {
            highlightHeight = currentTabView.getHeight();
        }
        if (highlightHeight == 0) {
            highlightHeight = DEFAULT_TAB_HEIGHT;
        }
        if (getCurrentTab() >= 0) {
            // Invalidates only on a real change, and nothing is stored while getCurrentTab() is
            // negative.
            if (offset != this.scrollOffset || highlightHeight != indicatorHeight) {
                this.scrollOffset = offset;
                indicatorHeight = highlightHeight;
                invalidate();
            }
        }
    }

    static {
        // Resolved once at class load from dimension resources; INDICATOR_WIDTH is the width of
        // the left band in onDraw.
        INDICATOR_WIDTH = com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.D132);
        DEFAULT_TAB_HEIGHT = com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.D155);
    }
}
