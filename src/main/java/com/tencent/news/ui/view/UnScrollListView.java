/*
 * Lays out every item of a BaseAdapter as a direct child of this LinearLayout, so the items never
 * scroll on their own. setAdapter is the single entry point. It clears everything when the
 * view-type count changes. It then either rebinds existing children by index (one view type), or
 * moves all children into a per-type recycle pool and rebuilds them in adapter order (several
 * types). Both paths give each child a click listener that forwards the position and item id to
 * the registered ItemClickListener, wrapped by EventCollector calls.
 */
package com.tencent.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 不会滚动的listview
 * 1.目前只支持数据刷新,删除,插入会有错位的情况.
 *
 */
public class UnScrollListView extends LinearLayout {
    /**
     * Read when a click happens, not when a child is bound, so a listener set after setAdapter
     * still receives clicks on existing children.
     */
    private ItemClickListener mListener;
    /**
     * Each list holds detached holders; the first holder of a type is taken for reuse and then
     * removed, so one pooled view is not handed out twice in a pass.
     */
    private HashMap<Integer, List<ChildHolder>> recyleViews = new HashMap<Integer, List<ChildHolder>>();//根据viewType来回收view
    /**
     * In multi-type mode this is kept in the same order as the child views, because dealMultiType
     * looks holders up by child index; the single-type path clears it and does not refill it.
     */
    private List<ChildHolder> currentChilds = new ArrayList<ChildHolder>();//当前显示的childs
    /**
     * View-type count from the last setAdapter call; it starts at 0, so the first adapter with at
     * least one type always triggers cleanChildren.
     */
    private int typeCount = 0;

    public UnScrollListView(Context context) {
        super(context);
    }

    public UnScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public UnScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter, or one reporting fewer than one view type, empties the layout instead of
        // binding anything.
        if (adapter == null || adapter.getViewTypeCount() < 1) {
            if (getChildCount() > 0) {
                cleanChildren();
            }
        } else {
            // Views and pooled holders built for one set of types are discarded when the type
            // count changes; for example, going from 1 type to 3 clears everything before
            // dealMultiType runs.
            if (typeCount != adapter.getViewTypeCount()) {
                cleanChildren();
            }
            if (adapter.getViewTypeCount() == 1) {
                dealSingleType(adapter);
                typeCount = 1;
            } else {
                dealMultiType(adapter);
                typeCount = adapter.getViewTypeCount();
            }
        }
        requestLayout();
    }

    /**
     * 清除全部child view,包括currentchild和recyles
     */
    private void cleanChildren() {
        removeAllViews();
        recyleViews.clear();
        currentChilds.clear();
    }

    /**
     * viewType大于1的情况下
     * 需要清理当前全部的child view ,recyles view
     * 然后根据viewType重新排列
     */
    private void dealMultiType(BaseAdapter adapter) {
        //清理当前全部child view并且放入缓存
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Walking from the last child down keeps index i valid while holders are removed from
            // currentChilds and moved into the pool.
            removeChild(currentChilds.get(i));
        }
        int childPosition = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            int viewType = adapter.getItemViewType(i);
            final long itemId = adapter.getItemId(i);
            List<ChildHolder> childHolders = recyleViews.get(viewType);
            // The first pooled holder of this item's type is offered as convertView; it leaves the
            // pool only after addChild has created a new holder for the returned view.
            if (childHolders != null && !childHolders.isEmpty()) {
                ChildHolder holder = childHolders.get(0);
                View convertView = adapter.getView(i, holder.view, null);
                addChild(childPosition++, viewType, itemId, convertView);
                removeFromRecyles(holder);
            } else {
                View view = adapter.getView(i, null, null);
                addChild(childPosition++, viewType, itemId, view);
            }
        }
    }

    private void removeChild(ChildHolder holder) {
        currentChilds.remove(holder);
        removeView(holder.view);
        addToRecyles(holder);
    }

    private void removeFromRecyles(ChildHolder holder) {
        int type = holder.viewType;
        List<ChildHolder> holderList = recyleViews.get(type);
        if (holderList != null) {
            if (holderList.contains(holder)) {
                holderList.remove(holder);
            }
        }
    }

    private void addToRecyles(ChildHolder holder) {
        // Holders without a view are not pooled, so every pooled holder can serve as a
        // convertView.
        if (holder == null || holder.view == null) {
            return;
        }

        int type = holder.viewType;

        List<ChildHolder> holderList = recyleViews.get(type);

        if (holderList == null) {
            holderList = new ArrayList<ChildHolder>();
        }
        holderList.add(holder);
        // The put matters only when a new list was just created; for an existing list it stores
        // the same reference again.
        recyleViews.put(holder.viewType, holderList);
    }

    /**
     * viewType等于1的情况下
     * 清掉全部recyle view包括setadapter传入的和自己封装的
     * 然后使用getview和getChildAt获取child view
     */
    private void dealSingleType(BaseAdapter adapter) {
        // This path keeps no holders, so both collections are reset and children are matched to
        // adapter positions by index alone.
        recyleViews.clear();
        currentChilds.clear();
        // Surplus children are removed from the end; for example, 5 children and 3 items removes
        // indexes 4 and 3, leaving children 0 to 2 to be rebound.
        if (getChildCount() > adapter.getCount()) {
            for (int i = getChildCount() - 1; i >= adapter.getCount(); i--) {
                removeViewAt(i);
            }
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final long itemId = adapter.getItemId(i);
            final View child;
            if (i < getChildCount()) {
                View childAt = getChildAt(i);
                // The child already at this index is passed as convertView so the adapter can
                // rebind it in place; the returned view is not added to the layout here.
                child = adapter.getView(i, childAt, null);
            } else {
                child = adapter.getView(i, null, null);
                measureScrapChildHeight(child);
                addView(child);
            }
            // Each pass sets a new listener, replacing the earlier one and capturing this pass's
            // position and item id.
            child.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListener != null) {
                        mListener.onItemClick(UnScrollListView.this, child, position, itemId);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public static class ChildHolder {
        public int viewType;
        public View view;
    }

    public interface ItemClickListener {
        void onItemClick(UnScrollListView parent, View convertView, int position, long id);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 测量view的params
     */
    private void measureScrapChildHeight(View child) {
        // Whatever params the adapter set are copied into LinearLayout params with the same width
        // and height; with none set, the defaults are match-parent width and wrap-content height.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        child.setLayoutParams(new LayoutParams(p.width, p.height));
    }

    /**
     * 放入ChildHolder,再统一放到LinearLayout中
     *
     * @param position view在传入adapter中的position
     */
    private void addChild(int position, final int viewType, final long itemId, final View child) {
        // position is both the layout index and the currentChilds index, so children must be added
        // in ascending order, as dealMultiType does.
        measureScrapChildHeight(child);
        addView(child, position);
        ChildHolder childHolder = new ChildHolder();
        childHolder.viewType = viewType;
        childHolder.view = child;
        currentChilds.add(position, childHolder);
        child.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mListener != null) {
                    mListener.onItemClick(UnScrollListView.this, child, position, itemId);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }
}
