/*
 * Object pool for danmu items. acquire hands out an idle item, or builds one through the supplier
 * while fewer than capacity items are out. It registers a recycle listener so the item returns
 * itself when its run ends or is cancelled. recycle resets the item, queues it with an expiry
 * deadline and drops entries past their deadline from the head of the queue. activeCount tracks
 * items handed out and not yet returned; release empties the queue and stops further caching.
 */
package com.tencent.news.tag.view.danmu.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.api.DanmuViewResumeListener;
import com.tencent.news.tag.view.danmu.api.DanmuViewSupplier;
import com.tencent.news.utils.view.ViewUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * View的对象池，用于复用View
 * 带配置项，用于配置缓存容量和过期时间
 */
public class DanmuViewPool {

    /**
     * An idle entry whose timestamp holds the expiry deadline, not the time the item was recycled.
     */
    private static class RecycledView {
        AbstractDanmuView view;
        long              timestamp;

        RecycledView(AbstractDanmuView view, long timestamp) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21249, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, view, Long.valueOf(timestamp)});
                return;
            }
            this.view = view;
            this.timestamp = timestamp;
        }
    }

    // 缓存的View过期时间
    private long                                      expireMillis;
    // 容量
    private int                                       capacity;
    // 工厂类
    private DanmuViewSupplier                 factory;
    // 正在使用的View数量
    private volatile int                              activeCount;
    // 是否释放，对象池销毁后，不再进行缓存
    private volatile boolean                          released = false;
    // 线程安全的简单View缓存队列
    private          ConcurrentLinkedQueue<RecycledView> idleViews;


    public DanmuViewPool(long expireTime, int capacity, DanmuViewSupplier supplier) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21250, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Long.valueOf(expireTime), Integer.valueOf(capacity), supplier});
            return;
        }
        this.idleViews = new ConcurrentLinkedQueue<>();
        this.expireMillis = expireTime;
        this.capacity = capacity;
        this.factory = supplier;
        this.activeCount = 0;
    }

    /**
     * 获取View，缓存为空且正在使用的数量达到容量时返回null
     */
    public AbstractDanmuView acquire() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21250, (short) 2);
        if (redirector != null) {
            return (AbstractDanmuView) redirector.redirect((short) 2, this);
        }
        AbstractDanmuView view = null;
        // The capacity check applies only when no idle item exists; reusing an idle item does not
        // check activeCount. Example: with capacity 3, three items out and an empty queue, acquire
        // returns null.
        if (idleViews.isEmpty()) {
            if (activeCount < capacity) {
                view = createView(factory);
            } else {
                return null;
            }
        } else {
            // poll can return null if another thread emptied the queue after isEmpty. Then view
            // stays null, and null is returned without counting.
            RecycledView recycledView = idleViews.poll();
            if (recycledView != null) {
                // An entry without an item is replaced by a fresh one from the supplier.
                if (recycledView.view == null) {
                    view = createView(factory);
                } else {
                    view = recycledView.view;
                }
            }
        }
        if (view != null && view.getView() != null) {
            // A new listener is added on every acquire. The reset in recycle clears the item's
            // listeners, so they do not pile up across reuses.
            view.addRecycleListener(new DanmuViewResumeListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21248, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, DanmuViewPool.this);
                    }
                }

                @Override
                public void onViewResumed(AbstractDanmuView danmuView) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21248, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, danmuView);
                        return;
                    }
                    recycle(danmuView);
                }
            });
            activeCount++;
        }
        return view;
    }

    /**
     * 回收View
     */
    public void recycle(AbstractDanmuView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21250, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        // 对象池已经释放就不再进行缓存
        if (view != null && !released) {
            // Reset cancels any remaining run and clears the listeners and exit flag before the
            // item waits in the queue.
            view.reset();
            // The deadline is now plus expireMillis. Recycled at time 1000 with expireMillis 5000,
            // the entry expires after 6000 and is dropped on a later recycle.
            RecycledView wrapper = new RecycledView(view, System.currentTimeMillis() + expireMillis);
            idleViews.offer(wrapper);
            activeCount--;
        }
        // Eviction runs only here, so expired entries stay queued until the next recycle. It runs
        // even when view is null or the pool is released.
        evictExpired();
    }

    /**
     * 清空并释放缓存
     */
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21250, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Items still out are not touched. Once the pool is released, their recycle calls no
        // longer queue them or change activeCount.
        idleViews.clear();
        released = true;
        activeCount = 0;
    }

    /**
     * 过期数据清理
     */
    private boolean evictExpired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21250, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        if (idleViews != null) {
            final long now = System.currentTimeMillis();
            // Since deadlines grow from head to tail, the loop stops at the first entry that has
            // not yet expired.
            while (!idleViews.isEmpty()) {
                RecycledView recycledView = idleViews.peek();
                if (recycledView != null && now > recycledView.timestamp) {
                    idleViews.remove(recycledView);
                } else {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 获取View
     * @param supplier 工厂类
     */
    private AbstractDanmuView createView(DanmuViewSupplier supplier) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21250, (short) 3);
        if (redirector != null) {
            return (AbstractDanmuView) redirector.redirect((short) 3, this, supplier);
        }
        AbstractDanmuView view = null;
        // A null supplier, or a null from the supplier, yields null, which acquire returns without
        // counting.
        if (supplier != null) {
            view = supplier.getDanmuView();
        }
        if (view != null) {
            // New items start hidden; startAnimation shows them when a run begins.
            ViewUtils.setVisibleOrGone(view.getView(), false);
        }
        return view;
    }
}
