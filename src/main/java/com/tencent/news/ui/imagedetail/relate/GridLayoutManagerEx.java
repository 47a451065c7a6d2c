/*
 * Extends the grid layout manager so that, after each vertical scroll, any distance the list could
 * not consume is reported to a listener as a bottom or top overscroll. The listener is held
 * through a weak reference, so the manager does not keep it alive, and the scroll result is
 * returned unchanged.
 */
package com.tencent.news.ui.imagedetail.relate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class GridLayoutManagerEx extends GridLayoutManager {
    /**
     * Null until a non-null listener is set; once the referent is cleared, callbacks stop without
     * error.
     */
    public WeakReference<OverscrollListener> overscrollListener;

    public interface OverscrollListener {
        void onOverScrollBottom();

        void onOverScrollTop();
    }

    public GridLayoutManagerEx(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerEx(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * A null argument is ignored, so any earlier listener stays registered.
     */
    public void setOverscrollListener(OverscrollListener overscrollListener) {
        if (overscrollListener != null) {
            this.overscrollListener = new WeakReference<>(overscrollListener);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: dy = 30 with 12 px left below gives scrolled = 12 and overscroll = 18, firing
        // onOverScrollBottom; this repeats on every such call, not once per gesture.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Distance the list could not consume: it has reached its bottom (> 0) or top (< 0) edge.
        int overscroll = dy - scrolled;
        if (overscroll > 0) {
            WeakReference<OverscrollListener> reference = this.overscrollListener;
            if (reference != null) {
                OverscrollListener listener = reference.get();
                if (listener != null) {
                    listener.onOverScrollBottom();
                }
            }
        } else if (overscroll < 0) {
            WeakReference<OverscrollListener> reference = this.overscrollListener;
            if (reference != null) {
                OverscrollListener listener = reference.get();
                if (listener != null) {
                    listener.onOverScrollTop();
                }
            }
        }
        return scrolled;
    }
}
