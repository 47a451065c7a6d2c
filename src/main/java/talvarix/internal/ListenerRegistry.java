/*
 * Keeps handlers per integer type and buffers items that arrive for a type until a handler
 * registers for it. enqueue marks each item in queuedItems as not yet reported, keeps at most ten
 * items per type in a queue that drops its oldest entry when full, and posts a CacheLoadTask.
 * registerListener adds a handler and then drains that type's queue into it, either inline or
 * through a task posted to LooperProvider. drainQueue hands each buffered item to the handler and
 * gathers a TimeStats for each first-time item into one ConchResult sent through NetworkService.
 * Each method first defers to PatchRedirectCenter when it returns a redirector.
 */
package talvarix.internal;

import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 按类型维护监听者列表，并缓存各类型的待处理数据，直到有监听者取走。
 */
public abstract class ListenerRegistry implements SimEventListener {
    /**
     * Each list is a plain ArrayList. Every read or write of a list here happens inside
     * synchronized (listenersByType), because the concurrent map does not guard the lists.
     */
    public Map<Integer, List<BaseCommandHandler>> listenersByType;
    /**
     * Per-type buffers, created by the first enqueue for a type. Draining removes items, so a
     * buffered item reaches only the first handler that drains it.
     */
    public Map<Integer, LinkedBlockingQueue<ConchItemWrapper>> pendingQueues;
    /**
     * Maps each item ever enqueued to whether it has been put in a report yet. This class never
     * removes entries, so an item is reported at most once.
     */
    public Map<ConchItemWrapper, Boolean> queuedItems;

    public ListenerRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.listenersByType = new ConcurrentHashMap<>();
        this.pendingQueues = new ConcurrentHashMap<>();
        this.queuedItems = new ConcurrentHashMap<>();
    }

    @Override
    public void onQuery(int type, BaseCommandHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, type, handler);
            return;
        }
        synchronized (listenersByType) {
            List<BaseCommandHandler> listeners = listenersByType.get(type);
            if (listeners == null) {
                return;
            }

            //没有该listener,不需要删除
            if (!listeners.contains(handler)) {
                return;
            }
            // Removal can leave an empty list in the map, which is why hasListeners also checks
            // the size.
            listeners.remove(handler);
        }
    }

    @Override
    public final void onBatchGet(List<Integer> types, BaseCommandHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, types, handler);
            return;
        }
        // A null or empty type list registers nothing.
        if (types == null || types.size() == 0) {
            return;
        }
        for (Integer listenerType : types) {
            // addListener passes false, so each type's buffered items are drained on a posted
            // task, not on the calling thread.
            addListener(listenerType, handler);
        }
    }

    @Override
    public final void onBatchSet(List<Integer> types, BaseCommandHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, types, handler);
            return;
        }
        if (types == null || types.size() == 0) {
            return;
        }

        for (Integer listenerType : types) {
            // True when off the main thread, in which case the drain runs inline on this thread;
            // on the main thread it is posted. The value is the same for every type in the loop.
            boolean match = (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId());
            registerListener(listenerType, handler, match);
        }
    }

    public final void registerListener(final int type, final BaseCommandHandler handler,boolean asyncHandleQue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(type), handler, Boolean.valueOf(asyncHandleQue)});
            return;
        }
        try {
                synchronized (listenersByType) {
                    List<BaseCommandHandler> listeners = listenersByType.get(type);
                    // The list for a new type is created under the same lock, so two concurrent
                    // registrations cannot each create one.
                    if (listeners == null) {
                        listeners = new ArrayList<BaseCommandHandler>();
                        listenersByType.put(type, listeners);
                    }

                    //已存在，不需要进行注册
                    if (listeners.contains(handler)) {
                        // A repeated registration returns here and does not drain again.
                        return;
                    }
                    listeners.add(handler);
                }
                // The drain starts after the lock is released, so handler callbacks never run
                // while listenersByType is held.
                if (asyncHandleQue) {
                    drainQueue(type, handler);
                } else {
                    ServiceLocator2.get(LooperProvider.class).post(new Runnable() {
                        {
                            // Construction is only reported to a redirector here; unlike in run,
                            // nothing is skipped.
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38900, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, new Object[]{this, ListenerRegistry.this, Integer.valueOf(type), handler});
                            }
                        }

                        @Override
                        public final void run() {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38900, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this);
                                return;
                            }
                            drainQueue(type, handler);
                        }
                    }, "load_cache");
                }

        } catch (Throwable e) {
            // Any failure, including one thrown by an inline drain, is logged and swallowed; a
            // handler added before the failure stays registered.
            AppLog.logError("ConchService", e);
        }
    }

    public final boolean enqueue(final int type, ConchItemWrapper item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, type, item);
        }

        // Only the first enqueue of an item (by equals) stores false; an item already reported
        // stays true and is not reported again.
        synchronized (queuedItems) {
            if (!queuedItems.containsKey(item)) {
                queuedItems.put(item, false);
            }
        }

        try {
            LinkedBlockingQueue<ConchItemWrapper> queue;
            synchronized (pendingQueues) {
                queue = pendingQueues.get(type);
                if (queue == null) {
                    // Capacity ten, so at most ten items per type wait for a handler.
                    queue = new LinkedBlockingQueue<ConchItemWrapper>(10);
                    pendingQueues.put(type, queue);
                }
            }

            //不重复放入队列，如果队列已满，则丢弃最早的一个再放入
            if (!queue.contains(item) && !queue.offer(item)) {
                // Reached only when the item is not already queued and offer failed on a full
                // queue; with ten waiting, an eleventh evicts the head and takes its place at the
                // tail.
                queue.poll();
                queue.offer(item);
            }
        } catch (Throwable e) {
            AppLog.logError("ConchService", e);
        }

        // Posted even if the queueing above threw, and on this path the method returns true
        // whatever happened.
        ServiceLocator2.get(LooperProvider.class).post(new CacheLoadTask(this,type, item), "load_cache");
        return true;
    }

    public void addListener(int type, BaseCommandHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, type, handler);
            return;
        }
        registerListener(type, handler,false);
    }

    public final boolean hasListeners(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, type);
        }
        synchronized (listenersByType) {
            // Needs a non-empty list, since onQuery can leave an empty one behind.
            return (listenersByType.containsKey(type) && (listenersByType.get(type) != null) && (listenersByType.get(type).size() > 0));
        }
    }

    public final LinkedBlockingQueue<ConchItemWrapper> getQueue(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 10);
        if (redirector != null) {
            return (LinkedBlockingQueue) redirector.redirect((short) 10, this, type);
        }
        try {
            // Null until the first enqueue for this type.
            return pendingQueues.get(type);
        } catch (Throwable e) {
            AppLog.logError("ConchService", e);
            return null;
        }
    }

    public final void drainQueue(int type, BaseCommandHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, type, handler);
            return;
        }
        // A null handler leaves the queue untouched.
        if (handler == null) {
            return;
        }

        try {
            LinkedBlockingQueue<ConchItemWrapper> queue = getQueue(type);
            if (queue == null) {
                return;
            }
            ConchResult result = null;
            // Runs until poll returns null, so items enqueued while it loops may be drained in the
            // same pass.
            while ((queue != null)) {
                ConchItemWrapper item = queue.poll();
                if (item == null) {
                    break;
                }

                //将结果回调给Listener
                try {
                    // If the handler throws, that item is lost: it is already polled, is not put
                    // back and is not reported.
                    handler.handle(type, item.startTime, item.endTime, item.dataPack);
                } catch (Throwable e) {
                    AppLog.logError("ConchService", e);
                    continue;
                }
                synchronized (queuedItems) {
                    // containsKey is checked first so that unboxing never meets null. Only items
                    // still marked false get a TimeStats, and marking them true makes later drains
                    // skip them.
                    if ((queuedItems.containsKey(item)) && !queuedItems.get(item)) {
                        if (result == null) {
                            result = new ConchResult();
                            result.stats = new ArrayList<TimeStats>();
                        }
                        // The last argument fixes countC at 1 for every item reported here.
                        TimeStats stats = buildReport(item.startTime, item.endTime, item.dataPack, 1);
                        result.stats.add(stats);
                        queuedItems.put(item, true);
                    }
                }
            }//while end.

            //是否有需要发送的结果
            if ((result != null) && (result.stats.size() > 0)) {
                // All first-time items from one drain go out in one request; nothing is sent if
                // none were new.
                ServiceLocator2.get(NetworkService.class).sendRequest(13, result, new IntValue(), 2, null);
            }
        } catch (Throwable e) {
            AppLog.logError("ConchService", e);
        }
    }

    /**
     * Copies the time range and, when dataPack is present, its resultCode into countB and its
     * count into countA; with a null dataPack those two fields keep whatever a new TimeStats
     * holds.
     */
    public static TimeStats buildReport(long startTime, long endTime, DataPack dataPack, int c) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38901, (short) 11);
        if (redirector != null) {
            return (TimeStats) redirector.redirect((short) 11,
                    new Object[]{Long.valueOf(startTime), Long.valueOf(endTime), dataPack, Integer.valueOf(c)});
        }
        TimeStats stats = new TimeStats();
        stats.startTime = startTime;
        stats.endTime = endTime;
        if (dataPack != null) {
            stats.countB = dataPack.resultCode;
            stats.countA = dataPack.count;
        }
        stats.countC = c;
        return stats;
    }
}
