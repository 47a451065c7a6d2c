/*
 * Queues list items for detail-page preloading and runs a bounded number of preloads at a time on
 * the task dispatcher. preloadItem pushes eligible items onto a stack and debounces a queue check.
 * The checker pops the newest items and starts each preload through an optimizer from
 * ItemDetailPageOptimizerRegistry, tracking it in pendingPreloads. onResult moves successful
 * preloads into a small LRU cache and triggers the next check. onItemClicked marks the article as
 * clicked and passes the click to any in-flight or cached optimizer so it can use the preloaded
 * data.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import android.util.LruCache;

import androidx.annotation.WorkerThread;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.entry.ItemActionListener;
import com.tencent.news.framework.entry.ItemCallback;
import com.tencent.news.framework.entry.ItemDetailPageOptimizerRegistry;
import com.tencent.news.framework.entry.ItemPreloader;
import com.tencent.news.kingcard.KingCardManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 触发预加载，同时负责管理预加载列表。
 * <p>
 * 1. 所有的预加载必须以 Item 维度
 *
 */
public class GlobalDataPreloader implements ItemPreloader, ItemCallback {
    /**
     * Capacity of the LRU cache of finished preloads, read from remote config once when the class
     * loads, defaulting to 5.
     */
    private static final int MAX_STASH_PRELOAD_SIZE;

    static {
        MAX_STASH_PRELOAD_SIZE = RDConfig.getNumber("max_stash_preload_size", 5).intValue();
    }

    private static class InstanceHolder {
        private static final GlobalDataPreloader instance = new GlobalDataPreloader();

        public static GlobalDataPreloader getInstance() {
            return instance;
        }
    }

    public static GlobalDataPreloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Optimizers of preloads that have started but not yet reported back, keyed by article unique
     * id. Its size is what the queue checker compares with the concurrency limit.
     */
    private Map<String, ItemActionListener> pendingPreloads;
    /**
     * Used as a set of clicked article ids, with the value always "1"; entries stay until
     * clearClickedIds.
     */
    private Map<String, String> clickedIds;
    /**
     * Optimizers whose preload finished with preloadOk, kept until the item is clicked or the
     * entry is evicted as least recently used.
     */
    private LruCache<String, ItemActionListener> preloadedCache;

    private GlobalDataPreloader() {
        pendingPreloads = new ConcurrentHashMap<>();
        clickedIds = new ConcurrentHashMap<>();
        preloadedCache = new LruCache<>(MAX_STASH_PRELOAD_SIZE);

        // taskStack's field initializer runs before this constructor body, even though the field
        // is declared further down, so the checker can use it.
        queueChecker = new Runnable() {
            @Override
            @WorkerThread
            public void run() {
                logDebug("app", "===> 检查预加载队列，一共 %d篇，当前 %d篇", CollectionUtils.countOf(taskStack), pendingPreloads.size());
                // The limit is reread on each pass, and popping takes the most recently pushed
                // item first. A holder that preloadItem2 skips adds no pending entry, so the loop
                // keeps popping until a slot fills or the stack is empty.
                while (pendingPreloads.size() < RemoteValueConfig.getNewsPreloadConcurrency()) {
                    ItemPreloadDataHolder holder = null;
                    synchronized (taskStack) {
                        if (!taskStack.isEmpty()) {
                            holder = taskStack.pop();
                        }
                    }
                    if (holder != null) {
                        preloadItem2(holder.item, holder.channel, holder.position);
                    } else {
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void preloadItem(Item item, String channel, int position) {
        boolean isToast = canPreloadNow();
        boolean isGoodNetwork = isNetworkGood();
        // Items are queued only on wifi, when roaming, or when KingCardManager reports
        // isKingCard(); otherwise nothing happens.
        if (isToast || isGoodNetwork) {
            if (item != null && ItemDetailPageOptimizerRegistry.hasOptimizer(item.getArticleType())) {
                synchronized (taskStack) {
                    taskStack.push(new ItemPreloadDataHolder(item, channel, position));
                }
                // scheduleQueueCheck cancels any waiting check first, so a burst of calls keeps
                // postponing it until calls pause for the stable span.
                scheduleQueueCheck(RemoteValueConfig.getNewsPreloadStableSpan());
            }
        }
    }

    @Override
    public void onResult(@Nullable Item item, boolean success, boolean preloadOk) {
        if (item != null) {
            logDebug(item.getChannel(), "预加载完毕, %b：%s", success, ItemStaticMethod.getSimpleDebugStr(item));
            // Removal frees the concurrency slot. If a click already took the listener, nothing is
            // cached.
            ItemActionListener listener = pendingPreloads.remove(item.getArticleUniqueId());
            if (listener != null && preloadOk) {
                // 预加载完毕时缓存下来
                preloadedCache.put(item.getArticleUniqueId(), listener);
            }
        }
        // Runs even for a null item, so the next queued preload can start at once in the freed
        // slot.
        scheduleQueueCheck(0);
    }

    private Stack<ItemPreloadDataHolder> taskStack = new SizedStack<>(5);
    private Runnable queueChecker;

    @Override
    public void refreshItem(Item item, String channel, int position) {
        preloadItem(item, channel, position);
    }

    /**
     * At most one check is ever waiting: an earlier post is cancelled, and a delay of zero or less
     * posts it to run as soon as possible.
     */
    private void scheduleQueueCheck(int when) {
        TaskBridge.getDispatcher().removeCallbacks(queueChecker);
        if (when > 0) {
            TaskBridge.getDispatcher().postDelayed(queueChecker, when);
        } else {
            TaskBridge.getDispatcher().post(queueChecker);
        }
    }

    private boolean isNetworkGood() {
        return NetStatusHelper.isWifi();
    }

    private boolean canPreloadNow() {
        return NetStatusHelper.isRoaming()
                || KingCardManager.getInstance().isKingCard();
    }

    public void clearClickedIds() {
        clickedIds.clear();
    }

    public void onItemClicked(Item item, String channelKey) {
        if (item != null) {
            // Marks the article so a later queue pass skips preloading it.
            clickedIds.put(item.getArticleUniqueId(), "1");
            // 正在执行预加载则可以使用
            ItemActionListener listener = pendingPreloads.remove(item.getArticleUniqueId());
            if (listener != null) {
                listener.onItemAction(item, channelKey);
            }

            // 曾经执行预加载并缓存了的
            ItemActionListener listener2 = preloadedCache.remove(item.getArticleUniqueId());
            if (listener2 != null) {
                listener2.onItemAction(item, channelKey);
            }
        }
    }

    /**
     * 预加载某个 Item
     *
     * @param item 要预加载的 Item
     */
    private void preloadItem2(Item item, String channel, int position) {
        if (item == null) {
            return;
        }
        // Cached on-screen data, already clicked, deleted and local fake items are all skipped
        // without touching pendingPreloads.
        if (item.getContextInfo().isCacheData()) {
            logDebug(channel, "缓存占屏数据不预加载：%s", ItemStaticMethod.getSimpleDebugStr(item));
            return;
        }
        if (clickedIds.containsKey(item.getArticleUniqueId())) {
            logDebug(channel, "文章已被点击，不预加载：%s", ItemStaticMethod.getSimpleDebugStr(item));
            return;
        }
        if (item.isDeleteArticle()) {
            logWarn(channel, "预加载底层页失败，文章已删除：%s", ItemStaticMethod.getSimpleDebugStr(item));
            return;
        }
        if (item.isLocalFakeItem()) {
            logDebug(channel, "非法文章，不预加载：%s", ItemStaticMethod.getSimpleDebugStr(item));
            return;
        }

        ItemActionListener listener = ItemDetailPageOptimizerRegistry.createOptimizer(item.getArticleType());
        if (listener != null) {
            // The entry is registered before the preload starts, so an onResult that arrives
            // synchronously from onItemActionWithCallback can still find and remove it.
            pendingPreloads.put(item.getArticleUniqueId(), listener);
            listener.onItemActionWithCallback(item, channel, position, this);
        }
    }

    // 调试日志，当前不输出
    static void logDebug(String channel, String format, Object... args) {
    }

    /**
     * Tags the warning with the channel, and formatSafe builds the message from the format and
     * args.
     */
    static void logWarn(String channel, String format, Object... args) {
        AppEnv.getLogger().w("GlobalDataPreload/" + channel, StringUtil.formatSafe(format, args));
    }
}
