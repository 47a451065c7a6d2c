/*
 * Base RecyclerView adapter that loads a list with a chosen animation mode and stays in sync with
 * write-back events from RxBus. applyData stores the list through initData and then, depending on
 * the mode, notifies at once, sets range animation without notifying, or schedules an
 * AnimatorCheckRunnable that refreshes once item animations end. The write-back subscription is
 * made when the adapter attaches to a RecyclerView already in a window, or when that RecyclerView
 * attaches to the window, and either detach callback drops it. notifyDataSetChangedSafely and
 * runAfterLayout repost themselves while the RecyclerView is computing a layout. The
 * ListAttachListener callbacks do nothing unless redirected.
 */
package com.tencent.news.list.framework;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.pullrefresh.RecyclerViewUtilsKt;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * adapter的基类，默认会响应写回，集成了动画设施
 */
public abstract class RecyclerListAdapter<T> extends RecyclerViewAdapterEx<T> implements ReadOnlyIterable, ListAttachListener, WriteBackEventListener {

    /**
     * Live RxBus write-back subscription, or null when unsubscribed; subscribeWriteBack checks it
     * for null, so at most one subscription exists at a time.
     */
    public Subscription subscription;

    /**
     * Each method here first asks PatchRedirectCenter for a redirector and, if one exists, hands
     * the call to it and skips the body; the constructor only adds the redirect call.
     */
    public RecyclerListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean shouldLimitHeaderMinHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Remote switch read on each call; only the value 1 enables it, and the default 0 leaves
        // it off.
        return RemoteValueConfig.getRemoteInt("android_should_limit_header_min_height", 0) == 1;
    }

    //判断列表是否全部为placeholder
    public final boolean isAllPlaceholder(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, list);
        }
        // An empty list counts as all placeholders. Example: [fixed holder, fixed holder] gives
        // true; [fixed holder, plain item] gives false at the second element; a ListItemHolder
        // whose isFixed is false also gives false.
        if (CollectionUtils.isEmpty(list)) return true;
        for (T obj : list) {
            if (!(obj instanceof ListItemHolder)) return false;
            if (!((ListItemHolder) obj).isFixed()) return false;
        }
        return true;
    }

    /**
     * 设置数据，并按动画类型刷新列表
     */
    public void applyData(final List<T> list, @AnimType int anim, final boolean currentLayerChange) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, list, Integer.valueOf(anim), Boolean.valueOf(currentLayerChange)});
            return;
        }
        // Any running range animation is ended first. Modes 1 and 2 use range animation, with 2
        // passing true; when the remote switch is off they fall back to -1, the plain notify path.
        // Without a RecyclerView, the mode is kept as given.
        if (getRecyclerView() != null) {
            getRecyclerView().endRangeAnimation();
            if (anim == 1 || anim == 2) {
                if (RemoteValueConfig.isListRefreshAnimEnabled()) {
                    getRecyclerView().setRangeAnimation(anim == 2);
                } else {
                    //屏蔽动画
                    anim = -1;
                }
            }
        }
        // Item animation is enabled only for -1 and disabled for every other mode, including 0, 1
        // and 2.
        switch (anim) {
            case -1:
                RecyclerViewUtilsKt.enableItemAnimation(getRecyclerView());
                break;
            default:
                RecyclerViewUtilsKt.disableItemAnimation(getRecyclerView());
        }
        // The data is stored before any notify, so the refresh below and the delayed check both
        // see the new list.
        super.initData(list, false);
        // The notify is skipped only when the caller flags a current-layer change, the diff
        // experiment switch is on, and every item is a fixed placeholder.
        boolean expEnabled = RemoteValueConfig.isDiffExpEnabled();
        boolean skipNotifyDataChange = currentLayerChange && expEnabled && isAllPlaceholder(list);
        // Example: anim -1 with a normal list notifies here; anim 1 or 2 with animation on sends
        // no notify from this method; anim 0 refreshes only through the delayed
        // AnimatorCheckRunnable, and not at all if the delay is 0 or less or there is no
        // RecyclerView.
        if (anim == -1 && !skipNotifyDataChange) {
            notifyDataSetChanged();
        }
        if (anim == 0) {
            int delay = RemoteValueConfig.getListAnimNotifyDelay();
            if (delay > 0 && getRecyclerView() != null)
                getRecyclerView().postDelayed(new AnimatorCheckRunnable(this), delay);
        }
    }

    /**
     * Read-only iteration for ReadOnlyIterable, backed by the base adapter's list iterator.
     */
    @Override
    public IteratorReadOnly iterator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 9);
        if (redirector != null) {
            return (IteratorReadOnly) redirector.redirect((short) 9, this);
        }
        return getListIterator();
    }

    /**
     * Plain notify, used when a write-back event carries code 9527002; unlike
     * notifyDataSetChangedSafely, it does not check for a layout in progress.
     */
    public void notifyDataChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChangedSafely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Without a RecyclerView there is no layout pass to collide with, so it notifies directly.
        RecyclerViewEx recyclerView = getRecyclerView();
        if (recyclerView == null) {
            notifyDataSetChanged();
            return;
        }
        //正在layout时延后执行
        if (recyclerView.isComputingLayout()) {
            // RecyclerView throws IllegalStateException if notified while computing a layout, so
            // the call is posted and rechecked; it keeps reposting for as long as a layout is
            // being computed.
            recyclerView.post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30566, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, RecyclerListAdapter.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30566, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    notifyDataSetChangedSafely();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    public final void runAfterLayout(final Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, runnable);
            return;
        }
        // A null runnable is dropped; with no RecyclerView, the runnable runs at once on the
        // calling thread.
        if (null == runnable) {
            return;
        }
        RecyclerViewEx recyclerView = getRecyclerView();
        if (recyclerView == null) {
            runnable.run();
            return;
        }
        //正在layout时延后执行
        if (recyclerView.isComputingLayout()) {
            // Same repost-and-recheck scheme as notifyDataSetChangedSafely, so the runnable only
            // runs once a check finds no layout in progress.
            recyclerView.post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30565, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, RecyclerListAdapter.this, runnable);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30565, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    runAfterLayout(runnable);
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * 以动画类型0替换数据
     */
    public void replaceData(final List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, list);
            return;
        }
        replaceData(list, 0);
    }

    /**
     * 以指定的动画类型替换数据
     *
     * @param list         新列表
     * @param animation    动画类型
     */
    public void replaceData(final List<T> list, @AnimType int animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list, animation);
            return;
        }
        // currentLayerChange is passed as false, so the placeholder skip in applyData never
        // applies to replaceData.
        applyData(list, animation, false);
    }

    @Override
    @CallSuper
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, recyclerView);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // If the RecyclerView is not yet in a window, subscribing waits for
        // onRecyclerViewAttachToWindow; the null check in subscribeWriteBack keeps a second call
        // from adding a duplicate.
        if (recyclerView.isAttachedToWindow()) {
            subscribeWriteBack();
        }
    }

    @Override
    @CallSuper
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, recyclerView);
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching from the RecyclerView and detaching from the window both drop the
        // subscription, so no events reach a detached adapter.
        unsubscribeWriteBack();
    }

    @Override
    @CallSuper
    public void onRecyclerViewAttachToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onRecyclerViewAttachToWindow();
        subscribeWriteBack();
    }

    @Override
    @CallSuper
    public void onRecyclerViewDetachFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onRecyclerViewDetachFromWindow();
        unsubscribeWriteBack();
    }

    private void subscribeWriteBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Each event goes first to onReceiveWriteBackEvent, which subclasses may override, then to
        // the view holders through BaseViewHolder.dispatchWriteBackEvent; code 9527003 finally
        // resets the adapter.
        if (subscription == null) {
            subscription = RxBus.getDefault().toObservable(ListWriteBackEvent.class)
                    .subscribe(new Action1<ListWriteBackEvent>() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30567, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, RecyclerListAdapter.this);
                            }
                        }

                        @Override
                        public void call(ListWriteBackEvent listWriteBackEvent) {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30567, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this, listWriteBackEvent);
                                return;
                            }
                            onReceiveWriteBackEvent(listWriteBackEvent);

                            BaseViewHolder.dispatchWriteBackEvent(getRecyclerView(), listWriteBackEvent);

                            // 特殊处理数据刷新 9527003
                            if (listWriteBackEvent != null
                                    && listWriteBackEvent.getCode() == 9527003) {
                                resetAdapter(RecyclerListAdapter.this);
                            }
                        }
                    });
        }
    }

    private void unsubscribeWriteBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Repeated calls do nothing once the subscription is null.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, event);
            return;
        }
        // The base handling reacts only to code 9527002; other codes do nothing here.
        if (event.getCode() == 9527002) {
            notifyDataChanged();
        }
    }

    private void resetAndNotify() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // RecyclerViewUtils.keepScrollPosition runs before the refresh, and only when a
        // RecyclerView exists; the refresh itself still goes through the layout-aware notify.
        RecyclerViewEx recyclerView = getRecyclerView();
        if (recyclerView != null) {
            RecyclerViewUtils.keepScrollPosition(recyclerView);
        }
        notifyDataSetChangedSafely();
    }

    // 重置adapter
    public static void resetAdapter(RecyclerListAdapter adapter) {
        // Static entry used by the 9527003 write-back branch; since there is no this, the
        // redirector receives the adapter as its only argument.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, adapter);
            return;
        }
        adapter.resetAndNotify();
    }

    /**
     * This callback and the other ListAttachListener callbacks below have no body beyond the
     * redirect, so without a redirector they do nothing.
     */
    @Override
    public void onListDestroy(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, recyclerView, channel);
        }
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String channel, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, new Object[]{this, recyclerView, channel, Integer.valueOf(height)});
        }
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, recyclerView, channel);
        }
    }

    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, String channel, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, recyclerView, channel, Integer.valueOf(state)});
        }
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, recyclerView, channel);
        }
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, String channel, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, recyclerView, channel, Integer.valueOf(dx), Integer.valueOf(dy));
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30568, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, recyclerView, channel);
        }
    }
}
