/*
 * Pins a section header over the top of a ListView and shifts it up as the next section arrives.
 * The header view is never added as a child. onMeasure measures it with the list's specs, onLayout
 * places it at the top, and dispatchDraw paints it over the rows while it is marked visible. The
 * adapter must implement PinnedHeaderAdapter. For each position it decides whether the header is
 * hidden, pinned or pushed, and it fills the header with content and an alpha. The header only
 * moves or appears when configureHeaderView is called with a position, and a later layout pass
 * puts it back at the top.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PinnedHeaderListView extends ListView {
    /**
     * Upper bound of the alpha handed to updateHeaderView; a fully shown header gets exactly this
     * value.
     */
    private static final int MAX_ALPHA = 255;
    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    private int mHeaderViewHeight;
    /**
     * Starts false, so nothing is drawn over the rows until configureHeaderView sees state 1 or 2;
     * dispatchDraw is the only reader.
     */
    private boolean mHeaderViewVisible;
    /**
     * Together with the height, cached by onMeasure and used as the layout bounds in onLayout and
     * configureHeaderView; both stay zero until the first measure with a header set.
     */
    private int mHeaderViewWidth;

    public PinnedHeaderListView(Context context) {
        super(context);
        // When PatchRedirectCenter returns a redirector for this method id the call is also
        // forwarded to it; the super constructor has already run in either case.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    public void setPinnedHeaderView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        this.mHeaderView = view;
        // A non-null header switches the list's fading edge off; clearing the header later does
        // not switch it back on.
        if (this.mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // A new measure and layout pass lets onMeasure size the new header before it is drawn.
        requestLayout();
    }

    @Override // android.widget.ListView
    public void setAdapter(ListAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, adapter);
            return;
        }
        super.setAdapter(adapter);
        // The adapter must also implement PinnedHeaderAdapter, otherwise this cast throws
        // ClassCastException after the list has already taken the adapter.
        this.mAdapter = (PinnedHeaderAdapter) adapter;
    }

    // State 0 hides the header, 1 pins it at the top, 2 pushes it up by the next section.
    public void configureHeaderView(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, position);
            return;
        }
        int state;
        // Without a header there is nothing to place, and the visibility flag keeps its previous
        // value.
        if (this.mHeaderView == null) {
            return;
        }
        state = this.mAdapter.getHeaderState(position);
        if (state == 0) {
            this.mHeaderViewVisible = false;
        } else if (state == 1) {
            this.mAdapter.updateHeaderView(this.mHeaderView, position, 255);
            // Layout is redone only when the header is not already at the top, for example after
            // it was pushed up in state 2.
            if (this.mHeaderView.getTop() != 0) {
                this.mHeaderView.layout(0, 0, this.mHeaderViewWidth, this.mHeaderViewHeight);
            }
            this.mHeaderViewVisible = true;
        } else if (state == 2) {
            // In state 2 the bottom of the first visible row decides the offset; with no rows the
            // method returns and the previous visibility stays.
            View firstView = getChildAt(0);
            if (firstView == null) {
                return;
            }
            int bottom = firstView.getBottom();
            int itemHeight = firstView.getHeight();
            int headerHeight = this.mHeaderView.getHeight();
            int y = 0;
            int alpha = MAX_ALPHA;
            // The header is shifted up by as much as the row's bottom falls short of its height,
            // and it fades in proportion. Example: headerHeight 60, bottom 45 gives y = -15 and
            // alpha = (60 - 15) * 255 / 60 = 191. When bottom is at least 60 it stays at y 0 with
            // alpha 255.
            if (bottom < headerHeight) {
                y = bottom - headerHeight;
                alpha = ((headerHeight + y) * MAX_ALPHA) / headerHeight;
            }
            this.mAdapter.updateHeaderView(this.mHeaderView, position, alpha);
            // The header keeps its cached height and moves as a whole to top y, so it is only
            // re-laid out when its top actually changed.
            if (this.mHeaderView.getTop() != y) {
                this.mHeaderView.layout(0, y, this.mHeaderViewWidth, this.mHeaderViewHeight + y);
            }
            this.mHeaderViewVisible = true;
        }
    }

    @Override // android.widget.ListView, android.widget.AbsListView, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(right), Integer.valueOf(bottom));
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        View view = this.mHeaderView;
        if (view != null) {
            // Every layout pass puts the header back at the top left, undoing any push from
            // configureHeaderView until that is called again.
            view.layout(0, 0, this.mHeaderViewWidth, this.mHeaderViewHeight);
        }
    }

    @Override // android.widget.ListView, android.widget.AbsListView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = this.mHeaderView;
        if (view != null) {
            // The header gets the list's own measure specs, with the list's padding taken into
            // account by measureChild, and its result is cached for layout.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            this.mHeaderViewWidth = this.mHeaderView.getMeasuredWidth();
            this.mHeaderViewHeight = this.mHeaderView.getMeasuredHeight();
        }
    }

    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31721, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        // The header is drawn after the rows so that it covers them; it uses the list's drawing
        // time like a real child.
        super.dispatchDraw(canvas);
        if (this.mHeaderViewVisible) {
            drawChild(canvas, this.mHeaderView, getDrawingTime());
        }
    }

    public interface PinnedHeaderAdapter {
        /**
         * Must return 0, 1 or 2 as described on configureHeaderView; any other value leaves the
         * header's visibility and position unchanged.
         */
        int getHeaderState(int i);

        /**
         * Receives the header view, the position and an alpha from 0 to 255: 255 in state 1, or
         * the faded value computed in state 2.
         */
        void updateHeaderView(View view, int i, int i2);
    }
}
