/*
 * Offsets RecyclerView children in a grid of spanCount columns, taking position modulo spanCount
 * as the column and position divided by spanCount as the row. It splits spacing between each
 * cell's left and right sides so that the facing sides of neighbouring cells add up to spacing. It
 * adds topSpacing above every row but the first.
 */
package com.tencent.news.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public boolean isVertical;
    public int spacing;
    public int spanCount;
    public int topSpacing;

    public GridSpacingDecoration(int spanCount, int spacing, int top, boolean isVertical) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26192, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(spanCount), Integer.valueOf(spacing),
                    Integer.valueOf(top), Boolean.valueOf(isVertical));
            return;
        }
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = top;
        this.isVertical = isVertical;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26192, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, outRect, view, parent, state);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // spanCount must not be 0, or these divisions throw ArithmeticException.
        int column = position % this.spanCount;
        int row = position / this.spanCount;
        if (this.isVertical) {
            // Outer columns get the full spacing. Example: with spacing 12 and spanCount 3,
            // columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12.
            outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (row > 0) {
                outRect.top = this.topSpacing;
            }
        } else {
            // Here the outer edges get no spacing: the same numbers give left 0, 4, 8 and right 8,
            // 4, 0.
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (row > 0) {
                outRect.top = this.topSpacing;
            }
        }
    }
}
