/*
 * Keeps horizontal drags inside this layout while handing clearly vertical drags to the parent,
 * and stops a horizontal swipe that ends here from becoming a click. dispatchTouchEvent records
 * the rounded down position in the two touch fields and blocks parent interception at once. Later
 * moves compare their offset to that point and may lift the block. onTouchEvent reads the same
 * fields on release, so it relies on dispatchTouchEvent having seen the down of the same gesture.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class InterceptionHorizontalView extends FrameLayout {

    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Device touch slop in pixels; travel must pass it before it counts as a scroll in either
     * direction.
     */
    private int mTouchSlop;

    public InterceptionHorizontalView(Context context) {
        this(context, null);
    }

    public InterceptionHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptionHorizontalView(Context context, @Nullable AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel, e.g. 10.6 becomes 11.
                mInitialTouchX = (int) (event.getX() + 0.5f);
                mInitialTouchY = (int) (event.getY() + 0.5f);
                // Blocking interception from the first event stops a scrolling ancestor from
                // taking the gesture before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (event.getX() + 0.5f);
                int y = (int) (event.getY() + 0.5f);
                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;

                boolean canScrollHorizontally = Math.abs(dx) > Math.abs(dy) ? true : false;
                final boolean canScrollVertically = Math.abs(dy) > mTouchSlop;
                // The parent gets the gesture back only when vertical travel passes slop and is at
                // least as large as horizontal travel: a down at (10, 10) and a move to (15, 30)
                // give dx 5 and dy 20, which with a slop of 8 hands over.
                if (canScrollVertically && !canScrollHorizontally) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) (event.getX() + 0.5f);
            int y = (int) (event.getY() + 0.5f);
            final int dx = x - mInitialTouchX;
            final int dy = y - mInitialTouchY;
            boolean canScrollVertically = Math.abs(dy) > Math.abs(dx);
            final boolean canScrollHorizontally = Math.abs(dx) > mTouchSlop;
            // A release counts as a swipe when dx passes slop and dy is no larger than dx, e.g. dx
            // 30 and dy 4.
            if (canScrollHorizontally && !canScrollVertically) {
                // Let the base class clear the pressed state and pending callbacks without a click.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                // The release is consumed here, so the base class only ever sees the cancel copy
                // for this gesture.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
