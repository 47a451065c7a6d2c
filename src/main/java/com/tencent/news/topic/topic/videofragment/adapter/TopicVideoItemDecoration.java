/*
 * Adds spacing between the cells of a spanCount-column grid, which is 3 columns. Header views of a
 * pull-refresh list are skipped before column and row are worked out. An outer column gets a full
 * divider on its inner side and a middle column gets half a divider on each side, so every cell
 * gives up the same width. Each row except the last gets 1.5 dividers below it. onDraw paints
 * these gaps only when drawDividers is true, and the constructor sets it false. To do this it
 * calls getItemOffsets again for each visible child and reuses the two Rect fields instead of
 * allocating new ones.
 */
package com.tencent.news.topic.topic.videofragment.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.utils.view.DimenUtils;

public class TopicVideoItemDecoration extends RecyclerView.ItemDecoration {
    public static int dividerSize;
    public Rect decoratedBounds;
    public Paint dividerPaint;
    public boolean drawDividers;
    public Rect offsetRect;
    public int spanCount;

    static {
        // Even divider size, at least 2 pixels
        if ((dividerSize = (DimenUtils.dpToPx(1) / 2) * 2) == 0) {
            dividerSize = 2;
        }
    }

    public TopicVideoItemDecoration() {
        this.spanCount = 3;
        this.decoratedBounds = new Rect();
        this.offsetRect = new Rect();
        this.drawDividers = false;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white.
        Paint paint = new Paint(1);
        this.dividerPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.dividerPaint.setColor(-1);
        this.drawDividers = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int headerViewsCount = recyclerView instanceof AbsPullRefreshRecyclerView ? ((AbsPullRefreshRecyclerView) recyclerView).getHeaderViewsCount() : 0;
        // Reset so that header views, and views whose adapter position is RecyclerView.NO_POSITION
        // (-1, always below a header count of 0 or more), get no offsets.
        rect.set(0, 0, 0, 0);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition < headerViewsCount) {
            return;
        }
        int position = childAdapterPosition - headerViewsCount;
        int span = this.spanCount;
        // Example with dividerSize 2 and spanCount 3: position 3 gets right 2, position 4 gets
        // left 1 and right 1, and position 5 gets left 2. Each cell loses 2 pixels, so cell widths
        // stay equal.
        if (position % span == 0) {
            rect.right = dividerSize;
        } else if (position % span == span - 1) {
            rect.left = dividerSize;
        } else {
            rect.right = dividerSize / 2;
            rect.left = dividerSize / 2;
        }
        // Bottom spacing of 1.5 × divider is added to every row except the last. For example, with
        // 7 items (9 / 3 = 3 rows), rows 0 and 1 get spacing and row 2 does not. The count comes from
        // the adapter, so it may include header rows.
        if ((recyclerView.getAdapter().getItemCount() + this.spanCount - 1) / this.spanCount > (position / this.spanCount) + 1) {
            int size = dividerSize;
            rect.bottom = size + (size / 2);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        if (this.drawDividers) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                recyclerView.getDecoratedBoundsWithMargins(childAt, this.decoratedBounds);
                // Recomputes the offsets for this child into offsetRect, so what is drawn matches
                // the space getItemOffsets reserved.
                getItemOffsets(this.offsetRect, childAt, recyclerView, state);
                Rect offsets = this.offsetRect;
                int bottom = offsets.bottom;
                if (bottom > 0) {
                    Rect bounds = this.decoratedBounds;
                    // The bottom gap is painted as a strip of the offset's height along the bottom
                    // edge of the child's decorated bounds.
                    canvas.drawRect(bounds.left, bounds.bottom - bottom, bounds.right, bounds.bottom, this.dividerPaint);
                }
                int top = this.offsetRect.top;
                if (top > 0) {
                    Rect bounds = this.decoratedBounds;
                    canvas.drawRect(bounds.left, top, bounds.right, top + top, this.dividerPaint);
                }
                Rect leftOffsets = this.offsetRect;
                int left = leftOffsets.left;
                // Left and right gaps are painted as strips of the offset's width inside the left
                // or right edge of the decorated bounds.
                if (left > 0) {
                    Rect bounds = this.decoratedBounds;
                    canvas.drawRect(bounds.left, bounds.top, bounds.left + left, bounds.bottom, this.dividerPaint);
                }
                Rect rightOffsets = this.offsetRect;
                int right = rightOffsets.right;
                if (right > 0) {
                    Rect bounds = this.decoratedBounds;
                    canvas.drawRect(bounds.right - right, bounds.top, bounds.right, bounds.bottom, this.dividerPaint);
                }
            }
        }
    }
}
