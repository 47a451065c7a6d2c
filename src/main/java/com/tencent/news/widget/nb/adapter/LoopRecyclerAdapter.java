/*
 * Turns a list into a RecyclerView adapter that can repeat without end. With looping on and more
 * than one item, it reports Integer.MAX_VALUE rows and maps each adapter position onto the list by
 * modulo. Subclasses create and bind holders through the abstract methods, which receive list
 * positions, while this class wraps them with the channel title, the bind and click callbacks,
 * exposure reporting and event collection. onSmallestScreenWidthChanged lays a pager out again
 * after a width change and keeps its current item.
 */
package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RecyclerViewUtils;
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

import rx.functions.Action3;
import rx.functions.Action4;

public abstract class LoopRecyclerAdapter<D, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public List<D> mItemList;
    public String mChannel;

    public Context mContext;
    private boolean mEnableLoop;
    private Action4<D, View, Integer, Integer> mOnClickAction;
    private Action3<RecyclerView.ViewHolder, D, Integer> mOnBindAction;

    private AutoReportCallback<D> mAutoExposureBehavior;

    public LoopRecyclerAdapter(Context context, boolean enableLoop) {
        this.mContext = context;
        this.mEnableLoop = enableLoop;
    }

    public void setData(List<D> list) {
        this.mItemList = list;
    }

    public List<D> getData() {
        return mItemList;
    }

    public void setEnableLoop(boolean enableLoop) {
        this.mEnableLoop = enableLoop;
    }

    public boolean getEnableLoop() {
        // The flag alone is not enough: with zero or one item the count stays the real size, so a
        // single item is not repeated.
        return mEnableLoop && getTrueItemCount() > 1; // 1个数据无需开启无限循环
    }

    @Override
    public int getItemCount() {
        // MAX_VALUE lets the user scroll practically without end, and every position must then go
        // through getTruePosition before it touches the list.
        return getEnableLoop() ? Integer.MAX_VALUE : getTrueItemCount();
    }

    public int getTrueItemCount() {
        return CollectionUtils.isEmpty(mItemList) ? 0 : mItemList.size();
    }

    public int getTruePosition(int position) {
        int myMessages = getTrueItemCount();
        if (myMessages == 0) {
            // An empty list maps every position to 0, and getItemData then answers that position
            // with null.
            return 0;
        }
        if (getEnableLoop()) {
            // Example: with 3 items, adapter position 7 gives 7 % 3 = 1. Without looping, the
            // position is returned unchanged.
            position = position % myMessages;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getTrueItemViewType(getTruePosition(position));
    }

    /**
     * 子类实现此方法
     */
    public abstract int getTrueItemViewType(int position);

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // The steps run in a fixed order: the channel title on the data, the subclass binding, the
        // bind callback, exposure reporting, and then event collection, which is the only step
        // that gets the raw adapter position.
        int truePosition = getTruePosition(position);
        autoBindData(truePosition);
        onBindTrueViewHolder(holder, truePosition);
        if (mOnBindAction != null) {
            mOnBindAction.call(holder, getItemData(truePosition), truePosition);
        }
        if (mAutoExposureBehavior != null){
            mAutoExposureBehavior.reportExposure(holder.itemView, getItemData(truePosition));
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder,position,getItemId(position));
    }

    private void autoBindData(int position) {
        D dataHolder = getItemData(position);
        if (!(dataHolder instanceof ListItemHolder)) {
            return;
        }
        ((ListItemHolder) dataHolder).setTitle(mChannel);
    }

    /**
     * 子类绑定数据
     */
    public abstract void onBindTrueViewHolder(T holder, int position);

    @Nullable
    public D getItemData(int position) {
        // Returns null for an empty list or a position out of range, so bind and click callbacks
        // may receive null data.
        if (!CollectionUtils.isEmpty(mItemList) && position >= 0 && position < mItemList.size()) {
            return mItemList.get(position);
        }
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public void setChannel(String channel) {
        this.mChannel = channel;
    }

    public String getChannel() {
        return mChannel;
    }

    @Override
    public final T onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        T viewHolder = onCreateMyViewHolder(viewGroup, viewType);
        if (viewHolder != null) {
            ViewUtils.setClickListenerWithArg(viewHolder.itemView, 100, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mOnClickAction != null) {
                        // The position is read at click time rather than captured at creation
                        // because holders are recycled. NO_POSITION skips the callback.
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            int realPosition = getTruePosition(position);
                            // The callback receives the list position and the view type the holder
                            // was created with.
                            mOnClickAction.call(getItemData(realPosition), viewHolder.itemView, realPosition, viewType);
                        }
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        return viewHolder;
    }

    public abstract T onCreateMyViewHolder(ViewGroup parent, int viewType);

    public LoopRecyclerAdapter<D, T> onItemClick(Action4<D, View, Integer, Integer> onClickAction) {
        this.mOnClickAction = onClickAction;
        return this;
    }

    public LoopRecyclerAdapter<D, T> onItemDataBind(Action3<RecyclerView.ViewHolder, D, Integer> onBindAction) {
        this.mOnBindAction = onBindAction;
        return this;
    }

    public void onSmallestScreenWidthChanged(final RecyclerViewPager pager, final int smallestScreenWidth) {
        if (pager != null) {
            // The work is queued on the task dispatcher rather than run inline.
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    // The order matters: the visible item is remembered and the views are recycled
                    // first, then the attached holders are told the new width and everything is
                    // rebound, so the pager comes back at the same item.
                    cleanAndRecovery(pager);
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        RecyclerView.ViewHolder holder = pager.getChildViewHolder(pager.getChildAt(i));
                        if (holder instanceof BaseRecyclerViewHolder) {
                            ((BaseRecyclerViewHolder) holder).onSmallestScreenWidthChanged(smallestScreenWidth);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 设置前预处理一下，屏幕变化前展示的view回收掉，屏幕变化后滚动到该位置。
     */
    private static void cleanAndRecovery(RecyclerViewPager pager) {
        if (pager != null) {
            // 先记下当前item,再滚动到那个item
            RecyclerView.LayoutManager l = pager.getLayoutManager();
            // Only a LinearLayoutManager offers findFirstVisibleItemPosition, so with any other
            // layout manager the whole step is skipped.
            if (l instanceof LinearLayoutManager) {
                // 1,记下当前item,
                int position = ((LinearLayoutManager) l).findFirstVisibleItemPosition();
                // 2,回收掉
                RecyclerViewUtils.recycleViews(pager);
                // 3,滚到这个位置
                pager.scrollToPosition(position);
            }
        }
    }

    public void setAutoExposureBehavior(AutoReportCallback<D> mAutoExposureBehavior) {
        // A null reporter turns off exposure reporting in onBindViewHolder.
        this.mAutoExposureBehavior = mAutoExposureBehavior;
    }
}
