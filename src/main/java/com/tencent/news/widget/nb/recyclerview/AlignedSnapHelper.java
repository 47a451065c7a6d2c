/*
 * Picks the child a RecyclerView snaps to, and the scroll distance that lines it up with the
 * start, end or middle of the padded area, as chosen by alignment. findSnapView picks an
 * orientation helper for the scroll axis and passes it to findCenterView, which compares each
 * laid-out child's center with a target point. distanceToCenter measures a child's center against
 * the same kind of target. Each method first asks PatchRedirectCenter for a redirector; if one is
 * returned, the call goes to it and the body is skipped.
 */
package com.tencent.news.widget.nb.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AlignedSnapHelper extends BuilderAccessTag {

    // 1 = start, 3 = end, anything else = center
    public int alignment;

    public AlignedSnapHelper(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28355, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i);
            return;
        }
        this.alignment = i;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28355, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, layoutManager);
        }
        // Vertical scrolling is checked first, so it wins when both axes scroll; when neither
        // scrolls there is no snap view.
        return layoutManager.canScrollVertically() ? findCenterView(layoutManager, getVerticalHelper(layoutManager)) : layoutManager.canScrollHorizontally() ? findCenterView(layoutManager, getHorizontalHelper(layoutManager)) : null;
    }

    @Override
    public int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view, OrientationHelper orientationHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28355, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, layoutManager, view, orientationHelper);
        }
        // Center of the child along the axis, decorations included.
        int decoratedStart = orientationHelper.getDecoratedStart(view) + (orientationHelper.getDecoratedMeasurement(view) / 2);
        int i = this.alignment;
        // Example with padded start 0, total space 1000 and a 200-pixel child at 300 (center 400):
        // start gives target 100 and distance 300, end gives 900 and -500, center gives 500 and
        // -100.
        int startAfterPadding = i == 1 ? orientationHelper.getStartAfterPadding() + (orientationHelper.getDecoratedMeasurement(view) / 2) : i == 3 ? (orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace()) - (orientationHelper.getDecoratedMeasurement(view) / 2) : orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2);
        // A positive result means the child's center lies past the target, so the list scrolls
        // forward by that amount to align it.
        return decoratedStart - startAfterPadding;
    }

    @Nullable
    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28355, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this, layoutManager, orientationHelper);
        }
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        // For start and end alignment the target uses the first child's size, so with children of
        // mixed sizes every child is measured against a point set by child 0.
        int startAfterPadding = this.alignment == 1 ? orientationHelper.getStartAfterPadding() + (orientationHelper.getDecoratedMeasurement(layoutManager.getChildAt(0)) / 2) : this.alignment == 3 ? (orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace()) - (orientationHelper.getDecoratedMeasurement(layoutManager.getChildAt(0)) / 2) : orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2);
        // With start alignment, if the last item is already flush with the end padding the list
        // cannot scroll further, so that item is returned instead of the nearest one.
        if (this.alignment == 1) {
            View childAt = layoutManager.getChildAt(childCount - 1);
            if (layoutManager.getPosition(childAt) == layoutManager.getItemCount() - 1 && orientationHelper.getDecoratedEnd(childAt) == orientationHelper.getEndAfterPadding()) {
                return childAt;
            }
        } else if (this.alignment == 3) {
            // The same case for end alignment: item 0 flush with the start padding is returned as
            // is.
            View childAt2 = layoutManager.getChildAt(0);
            if (layoutManager.getPosition(childAt2) == 0 && orientationHelper.getDecoratedStart(childAt2) == orientationHelper.getStartAfterPadding()) {
                return childAt2;
            }
        }
        int i = Integer.MAX_VALUE;
        View view = null;
        // The strict less-than keeps the earliest child on ties.
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt3 = layoutManager.getChildAt(i2);
            int decoratedStart = orientationHelper.getDecoratedStart(childAt3) + (orientationHelper.getDecoratedMeasurement(childAt3) / 2);
            if (Math.abs(decoratedStart - startAfterPadding) < i) {
                i = Math.abs(decoratedStart - startAfterPadding);
                view = childAt3;
            }
        }
        return view;
    }
}
