/*
 * Adds RecyclerView item offsets along one axis: a spacing gap after each item, plus edgeSpacing
 * before the first item and after the last. The constructors truncate the float sizes to int
 * fields. getItemOffsets reads those fields for every child on each layout pass, deciding first
 * and last from the adapter position and the item count.
 */
package com.tencent.news.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int edgeSpacing;
    public boolean isVertical;
    public int spacing;

    public EdgeSpacingDecoration(float spacing, float edgeSpacing) {
        this(spacing, edgeSpacing, true);
        // This patch check runs only after the three-argument constructor has already set the
        // fields, with isVertical true.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26193, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Float.valueOf(spacing), Float.valueOf(edgeSpacing)});
        }
    }

    public EdgeSpacingDecoration(float spacing, float edgeSpacing, boolean isVertical) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26193, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3,
                    new Object[]{this, Float.valueOf(spacing), Float.valueOf(edgeSpacing), Boolean.valueOf(isVertical)});
            return;
        }
        // Casting truncates toward zero, so 7.9f gives 7.
        this.spacing = (int) spacing;
        this.edgeSpacing = (int) edgeSpacing;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26193, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, outRect, view, parent, state);
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        boolean isFirst = position == 0;
        boolean isLast = position == itemCount - 1;
        // When isVertical is true the gaps are horizontal. Example: with spacing 8, edgeSpacing 16
        // and five items, item 0 gets left 16 and right 8, items 1 to 3 get right 8, and item 4
        // gets right 16.
        if (this.isVertical) {
            outRect.right = this.spacing;
            // A single item counts as first, so it keeps spacing, not edgeSpacing, on its right.
            if (isFirst) {
                outRect.left = this.edgeSpacing;
                return;
            } else {
                if (isLast) {
                    outRect.right = this.edgeSpacing;
                    return;
                }
                return;
            }
        }
        outRect.bottom = this.spacing;
        if (isFirst) {
            outRect.top = this.edgeSpacing;
        } else if (isLast) {
            outRect.bottom = this.edgeSpacing;
        }
    }
}
