/*
 * Pull-to-refresh list meant to sit inside another list as one of its items. It never takes focus,
 * reports no horizontal scrolling for direction 0, and uses mhasAttached so that detach handling
 * runs only after an attach.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

/**
 * 作为列表项嵌套在RecyclerView中使用的下拉刷新列表，不获取焦点
 */

public class PullRefreshRecyclerViewAsCell extends PullRefreshRecyclerView {

    /**
     * Set on attach and cleared on detach; a detach with no matching attach is skipped.
     */
    public boolean mhasAttached;

    public PullRefreshRecyclerViewAsCell(Context context) {
        super(context);
        init();
    }

    public PullRefreshRecyclerViewAsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshRecyclerViewAsCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        // check if scrolling should be disabled
        if (direction == 0) {
            // Zero asks for no direction, so this reports false without consulting the base list.
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mhasAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        if (!mhasAttached) {
            return;
        }
        super.onDetachedFromWindow();
        mhasAttached = false;
    }

}
