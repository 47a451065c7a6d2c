package com.tencent.mtt.supportui.views.recyclerview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hippy support library's list view: tells its scroll listeners where it has
 * scrolled to and keeps its scrolling state.
 */
public class RecyclerView extends RecyclerViewBase {

    /** What a list tells about its scrolling. */
    public interface OnListScrollListener {

        void onScroll(int scrollX, int scrollY);

        void onDragEnd();

        void onScrollEnd();

        void onStartDrag();

        void onStartFling();
    }

    private final List<OnListScrollListener> mScrollListeners = new ArrayList<>();

    private int mScrollState;

    public RecyclerView(Context context) {
        super(context);
    }

    public void addOnListScrollListener(OnListScrollListener listener) {
        if (listener != null && !mScrollListeners.contains(listener)) {
            mScrollListeners.add(listener);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnListScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScroll(l, t);
        }
        onScrolled(l - oldl, t - oldt);
    }

    /** Told after each scroll, with the distance moved. */
    public void onScrolled(int dx, int dy) {
    }

    /** Told when the scrolling state changes (0: idle, 1: dragged, 2: settling); keeps the new one. */
    public void onScrollStateChanged(int oldState, int newState) {
        mScrollState = newState;
    }

    public int getScrollState() {
        return mScrollState;
    }
}
