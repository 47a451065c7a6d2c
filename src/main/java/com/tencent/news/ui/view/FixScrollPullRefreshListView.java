/*
 * A pull-refresh list that waits until its next layout pass to move to an item.
 * requestPositionToScreen records the target, shifted by the header count, and asks for layout.
 * layoutChildren then lays out normally, takes the pending target and selects it at the offset set
 * by setFromTop. For a smooth request it may first jump to a nearby row, so the final selection
 * starts close to the target.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;

public class FixScrollPullRefreshListView extends PullRefreshListView {

    private static final float PREFERRED_SELECTION_OFFSET_FROM_TOP = 0.33F;

    /**
     * Adapter position including headers; -1 means no request is pending.
     */
    private int mRequestedScrollPosition;
    /**
     * Offset in pixels from the top of the list for the selected row, passed to
     * setSelectionFromTop. It stays in force across requests until setFromTop changes it.
     */
    private int mFromTop;
    private boolean mSmoothScrollRequested;

    public FixScrollPullRefreshListView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28019, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        mRequestedScrollPosition = -1;
        mFromTop = 0;
    }

    public FixScrollPullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28019, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }

        mRequestedScrollPosition = -1;
        mFromTop = 0;
    }

    public FixScrollPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28019, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        mRequestedScrollPosition = -1;
        mFromTop = 0;
    }

    // 布局完成后滚动到请求的位置
    @Override
    public void layoutChildren() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28019, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.layoutChildren();

        // With no pending request this is a plain layout.
        if (mRequestedScrollPosition == -1) {
            return;
        }

        int position = mRequestedScrollPosition;
        // Cleared before any selection call, so the extra layout passes below do not apply the
        // same request again.
        mRequestedScrollPosition = -1;

        int firstVisible = getFirstVisiblePosition();
        int lastVisible = getLastVisiblePosition();
        int height = getHeight();

        // Immediate mode selects the target and lays out again at once, so the new position shows
        // in this pass.
        if (!mSmoothScrollRequested) {
            setSelectionFromTop(position, mFromTop);
            super.layoutChildren();
        } else { // Smooth scroll requested
            // The window is twice the visible index span. Example: first visible 10 and last
            // visible 15 give 10.
            int smoothScrollRange = (lastVisible - firstVisible) * 2;
            // For a target above the screen, jump to target plus the window (capped at the last
            // item) only if that row is still above the first visible one. With rows 50 to 55
            // visible and target 20, it jumps to 30; with rows 10 to 15 and target 3, row 13 is
            // not above 10, so there is no jump.
            if (position < firstVisible) {
                int newPos = position + smoothScrollRange;
                if (newPos >= getCount()) {
                    newPos = getCount() - 1;
                }
                if (newPos < firstVisible) {
                    setSelection(newPos);
                    super.layoutChildren();
                }
            } else {
                // For a target at or below the first visible row, jump to target minus the window
                // (not below 0) only if that row lies past the last visible one. With rows 10 to
                // 15 visible and target 40, it jumps to 30.
                int newPos = position - smoothScrollRange; /* (lastVisi-firstVisi): list items*/
                if (newPos < 0) {
                    newPos = 0;
                }

                if (newPos > lastVisible) {
                    setSelection(newPos);
                    super.layoutChildren();
                }
            }

            // Both branches end by selecting the real target at mFromTop.
            setSelectionFromTop(position, mFromTop);
        }

    }

    /**
     * @param position     item position
     * @param smoothScroll whether to scroll smoothly
     */
    public void requestPositionToScreen(int position,
                                        boolean smoothScroll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28019, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5,
                    new Object[]{this, Integer.valueOf(position), Boolean.valueOf(smoothScroll)});
            return;
        }
        mRequestedScrollPosition = position;
        mSmoothScrollRequested = smoothScroll;

        // position counts data rows; adding the header count lets layoutChildren work in adapter
        // positions.
        mRequestedScrollPosition = position + getHeaderViewsCount();

        // The scroll happens in the layoutChildren pass this triggers, not right away.
        requestLayout();
    }

    public void setFromTop(int fromTop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28019, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, fromTop);
            return;
        }
        // Also applies to a request that is already pending but not yet laid out.
        mFromTop = fromTop;
    }

}
