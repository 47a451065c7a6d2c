/*
 * Lays out at most six adapter items in two equal-width columns, filling left then right and then
 * moving down a row, as a non-scrolling history grid. Each measure pass moves the current children
 * into a scrap list and removes them. It then asks the adapter for fresh views, passing a scrap
 * view when one remains. The adapter's data observer triggers a new layout on every data change,
 * which re-runs that rebuild. Taps on a child are reported through the standard item-click path
 * with the child's index as the position.
 */
package com.tencent.news.ui.search.guide;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * 多列扫平ListView
 */

public class SearchHistoryColumnView extends AdapterView implements View.OnClickListener {

    /**
     * Caps how many adapter items onMeasure turns into children, however large the adapter's count
     * is.
     */
    private static final int MAX_SHOW_COUNT = 6;//最多显示6个历史记录

    private ViewGroup.LayoutParams mLayoutParams;

    /**
     * Views from the previous measure pass, offered back to the adapter as convertView so items
     * are not re-inflated on every layout.
     */
    private List<View> mScrapViews;

    private ColumnDataSetObserver mDataSetObserver;

    private ListAdapter mAdapter;

    public SearchHistoryColumnView(Context context) {
        super(context);
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mScrapViews = new ArrayList<>();
        mDataSetObserver = new ColumnDataSetObserver();
    }

    public SearchHistoryColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mScrapViews = new ArrayList<>();
        mDataSetObserver = new ColumnDataSetObserver();
    }

    public SearchHistoryColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mScrapViews = new ArrayList<>();
        mDataSetObserver = new ColumnDataSetObserver();
    }

    @Nullable
    private View getRecycledItemView() {
        if (mScrapViews.size() > 0) {
            return mScrapViews.remove(0);
        }
        return null;
    }

    /**
     * Must run before children are re-added in onMeasure, otherwise the new views would be
     * appended to the old ones.
     */
    private void resetItemViews() {
        mScrapViews.clear();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            mScrapViews.add(getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    @Override
    public Adapter getAdapter() {
        return getListAdapter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter((ListAdapter) adapter);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {

    }

    @Override
    public void onClick(View v) {
        // The click is wrapped by the event collector's before/after calls so reporting sees it
        // around the item-click dispatch.
        EventCollector.getInstance().onViewClickedBefore(v);
        // The position is the child's index among the views currently added, which follows adapter
        // order because onMeasure adds them in that order.
        int position = indexOfChild(v);
        performItemClick(v, position, 0);
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int left = 0;
        int top = 0;
        // Half the width is the x-offset of the right column, matching the half-width limit
        // children get in onMeasure.
        int layoutW = (r - l) / 2;
        int count = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                int childW = child.getMeasuredWidth();
                int childH = child.getMeasuredHeight();
                child.layout(left, top, left + childW, top + childH);
                count++;
                // An odd running count means the child just placed went in the left column. For
                // example, child 1 sits at (0,0), and the next goes to (layoutW,0). After child 2
                // the top grows by its height and left resets to 0.
                boolean isFirst = count % 2 == 1;//left
                top += ((isFirst) ? 0 : childH);
                left = ((isFirst) ? layoutW : 0);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAdapter == null) {
            return;
        }
        // Each item may be at most half of this view's width, so two fit side by side.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec
                .getSize(widthMeasureSpec) / 2, MeasureSpec.AT_MOST);
        int childHeightMeasureSpec = heightMeasureSpec;

        int count = mAdapter.getCount();
        count = count > MAX_SHOW_COUNT ? MAX_SHOW_COUNT : count;
        int itemHeight = 0;
        // Children are rebuilt on each measure, so adapter changes show up after any
        // requestLayout.
        resetItemViews();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, getRecycledItemView(), this);
            if (child != null && child.getVisibility() != View.GONE) {
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                child.setOnClickListener(this);
                // Only the first measured item's height is kept, and every row is assumed to be
                // that tall.
                if (itemHeight == 0) {
                    itemHeight = child.getMeasuredHeight();
                }
                addViewInLayout(child, -1, mLayoutParams);
            }
        }

        // Rows are count rounded up to pairs. For example, 5 items give (5/2)*h + h = 3 rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (count / 2) * itemHeight + ((count % 2 == 1) ? itemHeight : 0));
    }

    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // A null adapter is ignored, so the current adapter and its observer stay in place.
        if (adapter == null) {
            return;
        }
        if (null != mAdapter) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        adapter.registerDataSetObserver(mDataSetObserver);
        mAdapter = adapter;
        // Scrap views came from the previous adapter and must not be handed to the new one as
        // convertView.
        mScrapViews.clear();
        requestLayout();
    }

    /**
     * Any change or invalidation only requests layout, and the next onMeasure then rebuilds
     * children from the adapter.
     */
    public class ColumnDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            requestLayout();
        }
    }
}
