package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that reports its scroll changes to one listener and can bring a descendant
 * into the middle of its viewport.
 */
public class HorizontalScrollViewEx extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int newLeft, int newTop, int formerLeft, int formerTop);
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    public HorizontalScrollViewEx(Context context) {
        super(context);
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Smoothly scrolls so that the given descendant stands centred in the viewport (as far as the
     * content allows). Does nothing for a view that is not inside this scroller.
     */
    public void smoothScrollToChild(View child) {
        if (child == null) {
            return;
        }
        int left = 0;
        View view = child;
        while (view != this) {
            left += view.getLeft();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return;
            }
            view = (View) parent;
        }
        int target = left + child.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), getScrollY());
    }
}
