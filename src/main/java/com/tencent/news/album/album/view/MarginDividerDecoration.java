/*
 * Decorates RecyclerView children with a drawable line on any of the four sides picked by bit
 * flags. getItemOffsets reserves dividerSize pixels on each flagged side, and onDrawOver then
 * paints the drawable into that reserved strip just outside each child's margins, over the child
 * content. Both methods read the same public fields, so changes show on the next layout and draw
 * pass.
 */
package com.tencent.news.album.album.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MarginDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Painted once per flagged side per child; when null, offsets are still reserved but nothing
     * is drawn.
     */
    public Drawable divider;

    /**
     * Thickness in pixels of each strip; zero or less reserves no space, and the r > l / b > t
     * checks then skip every strip.
     */
    public int     dividerSize;

    /**
     * Pixels cut from the start of each strip (top of vertical strips, left of horizontal ones);
     * no constructor sets it, so it is 0 unless assigned.
     */
    public int insetSize;

    /**
     * When true, insetSize is also cut from the strip's far end (bottom or right); defaults to
     * false.
     */
    public boolean trimLastInset;

    /**
     * Edge bit flags: 8 = left, 4 = top, 2 = right, 1 = bottom.
     */
    public int     edgeFlags;

    /**
     * Number of leading children that get no divider drawn.
     */
    public int skipCount;

    /**
     * Same as the four-argument form with skipCount 0, so every child gets its divider.
     */
    public MarginDividerDecoration(Drawable divider, int dividerSize, int edgeFlags) {
        this(divider, dividerSize, edgeFlags, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9689, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, divider, Integer.valueOf(dividerSize), Integer.valueOf(edgeFlags)});
        }
    }

    public MarginDividerDecoration(final Drawable divider, final int dividerSize, final int edgeFlags,
            final int skipCount)
    {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9689, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, divider, Integer.valueOf(dividerSize), Integer.valueOf(edgeFlags), Integer.valueOf(skipCount));
            return;
        }
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.edgeFlags = edgeFlags;
        this.skipCount = skipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9689, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, outRect, view, parent, state);
            return;
        }
        // A non-positive size leaves outRect as handed in, with no space reserved on any side.
        if (dividerSize <= 0) {
            return;
        }
        // Each bit is tested on its own, so flags 8 | 1 = 9 reserve the left and bottom sides,
        // e.g. 2 px each with dividerSize 2.
        outRect.left = (edgeFlags & 8) > 0 ? dividerSize : 0;
        outRect.top = (edgeFlags & 4) > 0 ? dividerSize : 0;
        outRect.right = (edgeFlags & 2) > 0 ? dividerSize : 0;
        outRect.bottom = (edgeFlags & 1) > 0 ? dividerSize : 0;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9689, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, c, parent, state);
            return;
        }
        if (divider == null) {
            return;
        }
        // Iterates attached child views, so skipCount counts from the first laid-out child, not
        // from adapter position 0.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i < skipCount) {
                continue;
            }
            final View child = parent.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Children without RecyclerView layout params have no margins to read and are skipped.
            if (layoutParams == null || !(layoutParams instanceof RecyclerView.LayoutParams)) {
                continue;
            }
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
            int l;
            int t;
            int r;
            int b;
            if ((edgeFlags & 8) > 0) {
                // The strip ends where the left margin begins, e.g. left 100, leftMargin 4,
                // dividerSize 2 gives l = 94, r = 96.
                l = child.getLeft() - lp.leftMargin - dividerSize;
                t = child.getTop() - lp.topMargin + insetSize;
                r = l + dividerSize;
                b = child.getBottom() + lp.bottomMargin - (trimLastInset ? insetSize : 0);
                // Skips empty or inverted rectangles, as when insetSize exceeds the child's
                // height.
                if (r > l && b > t) {
                    divider.setBounds(l, t, r, b);
                    divider.draw(c);
                }
            }
            if ((edgeFlags & 4) > 0) {
                l = child.getLeft() - lp.leftMargin + insetSize;
                t = child.getTop() - lp.topMargin - dividerSize;
                r = child.getRight() + lp.rightMargin - (trimLastInset ? insetSize : 0);
                b = t + dividerSize;
                if (r > l && b > t) {
                    divider.setBounds(l, t, r, b);
                    divider.draw(c);
                }
            }
            if ((edgeFlags & 2) > 0) {
                l = child.getRight() + lp.rightMargin;
                t = child.getTop() - lp.topMargin + insetSize;
                r = l + dividerSize;
                b = child.getBottom() + lp.bottomMargin - (trimLastInset ? insetSize : 0);
                if (r > l && b > t) {
                    divider.setBounds(l, t, r, b);
                    divider.draw(c);
                }
            }
            if ((edgeFlags & 1) > 0) {
                l = child.getLeft() - lp.leftMargin + insetSize;
                // The bottom strip sits below the bottom margin, inside the space getItemOffsets
                // added.
                t = child.getBottom() + lp.bottomMargin;
                r = child.getRight() + lp.rightMargin - (trimLastInset ? insetSize : 0);
                b = t + dividerSize;
                if (r > l && b > t) {
                    divider.setBounds(l, t, r, b);
                    divider.draw(c);
                }
            }
        }
    }
}
