/*
 * Adds spacing between the cells of a grid-style RecyclerView and can paint those gaps.
 * getItemOffsets skips any header views of a pull-refresh list, then builds each item's Rect from
 * its grid position: a bottom gap for every row but the last, plus left and right shares from
 * setColumnOffsets. onDraw calls getItemOffsets again, writing into the shared offsetRect, and
 * fills the same gaps with dividerPaint when showDivider is set.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.utils.view.DimenUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static int defaultSpacing;
    public Paint dividerPaint;
    public Rect decoratedBounds;
    public Rect offsetRect;
    public int  spanCount;
    public int  space;
    public boolean showDivider;

    static {
        // Rounds one dp in pixels down to an even number, with 2 as the floor. For example, 3 px
        // gives 2, and 1 px gives 0, which then becomes 2.
        defaultSpacing = DimenUtils.dpToPx(1) / 2 * 2;
        if (defaultSpacing == 0) {
            defaultSpacing = 2;
        }
    }

    public GridSpacingItemDecoration() {
        spanCount = 2;
        space = defaultSpacing;
        decoratedBounds = new Rect();
        offsetRect = new Rect();
        showDivider = false;
        initPaint();
    }

    public GridSpacingItemDecoration(final int n, @DimenRes final int n2) {
        spanCount = 2;
        space = defaultSpacing;
        decoratedBounds = new Rect();
        offsetRect = new Rect();
        showDivider = false;
        spanCount = n;
        // The space is at least one pixel per column and is then rounded down to a multiple of the
        // column count, so setColumnOffsets splits it with no remainder. For example, 3 columns
        // and a 10 px dimension give 9.
        space = Math.max(n, DimenUtils.getDimenPxInt(n2));
        space = space / n * n;
        initPaint();
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int n = 0;
        if (recyclerView instanceof AbsPullRefreshRecyclerView) {
            n = ((AbsPullRefreshRecyclerView) recyclerView).getHeaderViewsCount();
        }
        // The rect is reset first, so header rows and children with no adapter position (-1) keep
        // zero offsets.
        rect.set(0, 0, 0, 0);
        int n2 = recyclerView.getChildAdapterPosition(view);
        if (n2 >= n) {
            // The first item after the headers counts as grid position 0.
            int adapterPosition = n2 - n;
            if (recyclerView.getAdapter() == null) {
                return;
            }
            // Every row except the last gets a bottom gap. For example, with 5 items and 2 spans,
            // (5+2-1)/2 = 3 rows, so positions 0–3 get a bottom gap and position 4 does not.
            if ((recyclerView.getAdapter().getItemCount() + spanCount - 1) / spanCount > adapterPosition / spanCount + 1) {
                rect.bottom = space;
            }
            setColumnOffsets(rect, adapterPosition % spanCount);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        if (showDivider) {
            final int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View child = recyclerView.getChildAt(i);
                recyclerView.getDecoratedBoundsWithMargins(child, decoratedBounds);
                // The offsets are recomputed into the shared offsetRect, so the drawn strips line
                // up with the laid-out gaps. Each non-zero side is filled inside the item's
                // decorated bounds.
                getItemOffsets(offsetRect, child, recyclerView, state);
                if (offsetRect.bottom > 0) {
                    canvas.drawRect((float) decoratedBounds.left, (float) (decoratedBounds.bottom - offsetRect.bottom), (float) decoratedBounds.right, (float) decoratedBounds.bottom, dividerPaint);
                }
                if (offsetRect.top > 0) {
                    canvas.drawRect((float) decoratedBounds.left, (float) decoratedBounds.top, (float) decoratedBounds.right, (float) (decoratedBounds.top + offsetRect.top), dividerPaint);
                }
                if (offsetRect.left > 0) {
                    canvas.drawRect((float) decoratedBounds.left, (float) decoratedBounds.top, (float) (decoratedBounds.left + offsetRect.left), (float) decoratedBounds.bottom, dividerPaint);
                }
                if (offsetRect.right > 0) {
                    canvas.drawRect((float) (decoratedBounds.right - offsetRect.right), (float) decoratedBounds.top, (float) decoratedBounds.right, (float) decoratedBounds.bottom, dividerPaint);
                }
            }
        }
    }

    public final void initPaint() {
        (dividerPaint = new Paint(1)).setStyle(Paint.Style.FILL_AND_STROKE);
        dividerPaint.setColor(-1);
        showDivider = false;
    }

    public void setColumnOffsets(Rect rect, int i) {
        if (spanCount >= 2) {
            // Each column gets (spanCount-1) shares of space/spanCount split across its two sides,
            // and the split shifts from right to left across the row. With 3 columns and space 9,
            // the columns get left/right of 0/6, 3/3 and 6/0. Every inner gap then adds up to 9,
            // and all cells lose the same width.
            int singleColumnWidth = space / spanCount;
            rect.left = i * singleColumnWidth;
            rect.right = singleColumnWidth * (spanCount - 1) - rect.left;
        } else {
            // With fewer than two columns, half the space goes on each side.
            rect.right = space / 2;
            rect.left = space / 2;
        }
    }
}
