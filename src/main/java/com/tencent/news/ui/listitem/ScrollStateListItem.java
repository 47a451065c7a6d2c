/*
 * Abstract list card that hosts an inner RecyclerView and keeps its scroll position across card
 * reuse. Positions are saved as hierarchy state into a static map shared by all instances. The map
 * is keyed by the hash of channelId plus the item's exposure key. Saving happens when the inner
 * list goes idle, on detach and on list hide; restoreScrollState puts a saved state back or resets
 * to the top. Registering the idle listener and forwarding list events use getRecyclerView, while
 * saving and restoring use getOptionalRecyclerView, which is null unless overridden.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;

/**
 * 带滚动状态保留的itemView容器
 */
public abstract class ScrollStateListItem extends ListItemListener {
    /**
     * 保留各卡片的滚动状态，等待某个卡将要使用时回复其状态
     */
    public static final SparseArray<SparseArray<Parcelable>> savedStates = new SparseArray<>();
    /**
     * Set from the constructor; the one-argument constructor uses 0.
     */
    public int type;
    /**
     * 保存各View对应的channel和exposeKey
     */
    public Item item;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 各View对应的channel和exposeKey
     */
    public String channelId;
    /**
     * Set to true on each save, and cleared when restoreScrollState finds no saved entry and
     * scrolls back to the top.
     */
    public boolean needsRestore = false;
    /**
     * 页面上下文
     */
    public ListPage pageStatus;

    /**
     * 静态方法，用于RecyclerView滚动状态保留时回调
     */
    public static void saveStateFor(ScrollStateListItem holder) {
        // Delegates to the instance method, so the state is saved under the holder's current key.
        holder.saveScrollState();
    }

    public static void clearSavedStates() {
        // The map is static, so this drops the saved states of every card at once.
        savedStates.clear();
    }

    public ScrollStateListItem(Context context) {
        this(context, 0);
    }

    public ScrollStateListItem(Context context, int type) {
        this.context = context;
        this.type = type;
        // setupContext runs before getRecyclerView is checked, so a subclass can create its list
        // there; it also runs before the subclass's own field initializers.
        setupContext(context);
        if (getRecyclerView() != null) {
            // The listener is added once per construction, and it saves on every change to the
            // idle state.
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        saveStateFor(ScrollStateListItem.this);
                    }
                }
            });
        }
    }

    public abstract void setupContext(Context context);

    /**
     * 设置页面上下文
     */
    @Override
    public void bindPageStatus(ListPage pageStatus) {
        this.pageStatus = pageStatus;
    }

    /**
     * 子类如需使用RecyclerView，请overwrite此方法
     */
    @Nullable
    public abstract RecyclerView getRecyclerView();

    /*                                                  Lifecycles                                                    */

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onDetachedFromWindow(holder);
        // Saving on detach lets a later holder for the same channel and item pick up the position.
        saveScrollState();
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String key) {
        super.onListDestroy(recyclerView, key);
        // Forwarded to the inner list from getRecyclerView, not to the recyclerView parameter.
        ListAttachListener.Default.onListDestroy(getRecyclerView(), key);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String key) {
        super.onListHide(recyclerView, key);
        ListAttachListener.Default.onListHide(getRecyclerView(), key);
        // Hiding the list also records the position, as detach does.
        saveScrollState();
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String key) {
        super.onListShow(recyclerView, key);
        ListAttachListener.Default.onListShow(getRecyclerView(), key);
    }

    @Override
    @CallSuper
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        super.onReceiveWriteBackEvent(writeBackEvent);
        // After the base handling, the event is passed on to the holders inside the inner list.
        BaseViewHolder.dispatchWriteBackEvent(getRecyclerView(), writeBackEvent);
    }

    /*                                                  辅助方法                                                       */

    public final int getStateKey() {
        // Key example: channel "news" with exposure key "abc" hashes "newsabc". A null channelId
        // becomes "null" in the concatenation, and two strings with equal hashes share one slot.
        return (channelId + ItemStaticMethod.getExposureKey(item)).hashCode();
    }

    public Context getContext() {
        return context;
    }

    @Nullable
    public ListPage getPageStatus() {
        return pageStatus;
    }

    @NonNull
    public final TextBindingBehavior<Item> getBehavior() {
        // A new behavior object is created on each call; none is cached.
        return createBehavior();
    }

    @NonNull
    public TextBindingBehavior<Item> createBehavior() {
        return new ItemTextBehavior();
    }

    /**
     * Returns false when there is no inner list or when it was reset to the top. Returns true when
     * it is scrolling, a state was restored, or there is nothing to restore.
     */
    public boolean restoreScrollState() {
        if (getOptionalRecyclerView() == null) {
            return false;
        }

        // A list that is moving is left alone, but the call still reports true.
        if (isScrolling()) {
            //正在滚动，不予恢复
            return true;
        }
        // The entry is not removed after a restore, so the same state can be applied again later.
        SparseArray<Parcelable> savedState = savedStates.get(getStateKey());
        if (savedState != null) {
            //有状态记录，恢复之
            getOptionalRecyclerView().restoreHierarchyState(savedState);
            return true;
        }

        // No saved entry and no earlier save means the list has never been scrolled and stays as
        // it is.
        if (!needsRestore) {
            //没有状态记录，也从未有过滚动状态，则没戏
            return true;
        }

        // A save happened but its entry is gone (cleared, or the key changed with a new item or
        // channel), so the list scrolls to position 0 and the call reports false.
        needsRestore = false;
        //重置列表位置
        if (getOptionalRecyclerView() != null) {
            @SuppressWarnings("ConstantConditions") RecyclerView.LayoutManager layoutManager = getOptionalRecyclerView().getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        }
        return false;
    }

    public final boolean isScrolling() {
        // Both dragging and settling count as scrolling; only the idle state does not.
        return getOptionalRecyclerView() != null && getOptionalRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    public final void saveScrollState() {
        if (getOptionalRecyclerView() == null) {
            //无recyclerView，无法记录
            return;
        }

        // A fresh array on each save replaces any earlier entry stored under the same key.
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        getOptionalRecyclerView().saveHierarchyState(sparseArray);
        savedStates.put(getStateKey(), sparseArray);
        needsRestore = true;
    }

    public RecyclerView getOptionalRecyclerView() {
        // The default is null, which turns saving and restoring into no-ops whatever
        // getRecyclerView returns.
        return null;
    }
}
