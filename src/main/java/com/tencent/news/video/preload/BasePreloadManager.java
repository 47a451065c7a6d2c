/*
 * Collects preload requests into a pending list and, on notifyDataSetChanged, turns them into
 * pool-created tasks kept in a vid-keyed, insertion-ordered map capped by getMaxCount(). Callers
 * queue items through preload, preloadWithType or createAndInsertTasks, then call
 * notifyDataSetChanged to reconcile the queue with the map. In that step a matching vid reuses its
 * task, a higher-typed request replaces the task, and the oldest surplus tasks are released.
 * Completion, errors, a switch to non-Wi-Fi and destruction also remove tasks. Tasks added to or
 * dropped from taskMap adjust the static activeTaskCount shared by all managers, and most
 * map-changing methods are synchronized on the manager.
 */
package com.tencent.news.video.preload;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.debug.VideoDebugApi;
import com.tencent.news.debug.VideoDebugApiProxy;
import com.tencent.news.framework.entry.GateHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.TextHolder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.data.AdItemChecksKt;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 播放预加载抽象类，接收预加载请求并创建预加载任务。
 */
public abstract class BasePreloadManager implements NetStatusListener, PreloadLifecycle, PreloadItem.PreloadListener {

    /**
     *  所有页面中激活的预加载任务数量
     */
    public static AtomicInteger activeTaskCount = new AtomicInteger();

    /**
     * 已创建的预加载任务，key 为 vid
     */
    public LinkedHashMap<String, PreloadItem> taskMap = new LinkedHashMap<>();

    /**
     * 未进入{@link BasePreloadManager#taskMap}的任务
     */
    public List<PreloadItem> pendingList = new ArrayList<>();

    /**
     * 缓存页面上正在播放的播放器
     */
    @Nullable
    public TextHolder player = null;

    /**
     * Set once in the constructor from createTaskPool(); task creation and destruction both go
     * through it.
     */
    @NonNull
    public PreloadTaskPool taskPool;
    @NonNull
    public VideoDebugApi logger = VideoDebugApiProxy.INSTANCE;

    public String pageName;


    /**
     * createTaskPool() runs here, before subclass constructors and field initializers, so an
     * override must not depend on subclass state; the network listener registered here is removed
     * in onDestroy.
     */
    public BasePreloadManager(String pageName) {
        this.pageName = pageName;
        this.taskPool = createTaskPool();
        registerNetListener();
    }

    /**
     * Serves as the lazy fallback supplier for the monitorVideoPreload value read in
     * isPreloadDisabled.
     */
    public static String getMonitorVideoPreloadConfig() {
        return RemoteConfigHelper.getInstance().getRemoteConfig().getMonitorVideoPreload();
    }
    // ------------------ 监听生命周期 --------------------

    @Override
    public void OnNetStatusChanged(NetworkStatus netStatusOld, NetworkStatus netStatusNow) {
        // 当前网络不是Wi-Fi 应该关闭所有预加载
        if (!netStatusNow.isWifi() && !GateHolder.getGate().isGateOpen()) {
            // An open gate keeps tasks running on non-Wi-Fi networks.
            PreloadLog.logInfo("[%s] NetStatusChanged stop task all task ", pageName);
            stopAll();
        }
    }

    @Override
    public void onDestroy() {
        PreloadLog.logInfo("[%s] onDestroy", pageName);
        // Removes the listener added in the constructor, so later network changes no longer reach
        // this manager.
        NetStatusManager.getInstance().removeNetStatusListener(this);
        stopAll();
    }

    /**
     * 停止所有任务
     */
    @Override
    public synchronized void stopAll() {
        PreloadLog.logInfo("[%s] #stopAll", pageName);
        // Only taskMap entries were counted in activeTaskCount, so the counter drops once per
        // destroyed task while pending items are simply cleared.
        Iterator<PreloadItem> itr = taskMap.values().iterator();
        while (itr.hasNext()) {
            PreloadItem task = itr.next();
            taskPool.destroyTask(task);
            activeTaskCount.decrementAndGet();
        }
        this.pendingList.clear();
        taskMap.clear();
    }

    @CallSuper
    @Override
    public synchronized void onSuccess(@NonNull PreloadItem task) {
        // Completion removes the task from the map, which also decrements activeTaskCount.
        logger.onPreloadStart(task);
        removeTask(task.vid);
    }

    public void releaseTask(PreloadItem task) {
        taskPool.destroyTask(task);
    }

    @CallSuper
    @Override
    public synchronized void onError(@NonNull PreloadItem task) {
        logger.onPreloadStop(task);
        removeTask(task.vid);
    }

    // ------------------ 预加载方法 --------------------
    public void setPlayer(TextHolder player) {
        this.player = player;
    }

    /**
     * Defaults to the PreloadManager singleton; override to supply another pool.
     */
    @NonNull
    public PreloadTaskPool createTaskPool() {
        return PreloadManager.getInstance();
    }


    /**
     * 检查视频预加载是否被关闭
     * 客户端开关 {@link BasePreloadManager#canPreload()}
     * 云控开关  {@link BasePreloadManager#getMonitorVideoPreloadConfig()}
     */
    public boolean isPreloadDisabled() {
        // Checks run in order: the monitorVideoPreload value must equal "1", then the remote-value
        // switch, then isPreloadAllowed, and in debug builds the local preference must also be on.
        boolean monitorParam = !TextUtils.equals(
                InitConfigOptimizer.getString("monitorVideoPreload", BasePreloadManager::getMonitorVideoPreloadConfig), "1");
        if (monitorParam) {
            PreloadLog.logWarn("[PreloadPage] preload disable by remote, do not insert");
            return true;
        } else if (!RemoteValueConfig.isVideoDataPreloadEnabled()) {
            PreloadLog.logWarn("[PreloadPage] preload disable by RemoveValues, do not insert");
            return true;
        } else if (!isPreloadAllowed()) {
            PreloadLog.logWarn("[PreloadPage] preload disable by ClientExp, do not insert");
            return true;
        } else {
            // 调试包下由本地开关控制
            return AppUtil.isDebugMode() && !PrefsHelper.isLocalVideoPreloadSwitchOn();
        }
    }


    public final boolean isPreloadAllowed() {
        if (VideoPreloadSwitchKt.shouldPreload()) {
            return false;
        }
        return canPreload();
    }

    /**
     * Decrements only when the vid is still mapped, so a success or error callback arriving after
     * stopAll cleared the map leaves the counter unchanged.
     */
    public final synchronized void removeTask(String vid) {
        if (taskMap.remove(vid) != null) {
            activeTaskCount.decrementAndGet();
        }
    }

    public void registerNetListener() {
        NetStatusManager.getInstance().addNetStatusListener(this);
    }

    /**
     * 向预加载队列中添加一个视频
     */
    public void preload(Item item) {
        // Plain requests use the Wi-Fi download type.
        preloadWithType(item, PreloadType.DOWNLOAD_WIFI);
    }

    /**
     * 向预加载队列中添加一个视频
     */
    public synchronized void preloadWithType(Item item, @PreloadType int type) {
        // Builds items with the current player's text, or an empty string when no player is set.
        createAndInsertTasks(item
                , type
                , player == null ? "" : player.getText());
    }

    /**
     * 创建并插入预加载任务
     */
    public synchronized void createAndInsertTasks(Item item, @PreloadType int type, String text) {
        if (item == null) {
            return;
        }
        if (isPreloadDisabled()) {
            return;
        }
        // A null list means the factory rejected the item; null entries inside the list still
        // reach insertTask, which logs and drops them.
        List<PreloadItem> preLoadDataList = PreloadFactory.createPreloadItems(item, text, this);
        if (preLoadDataList == null) {
            PreloadLog.logWarn("[PreloadPage] PreLoadDataHolder is null, item illegal = %s", item);
            return;
        }
        for (PreloadItem task : preLoadDataList) {
            if (task != null) {
                task.type = type;
                if (AdItemChecksKt.isOneShotAd(task.item)) {
                    // 该类广告使用移动网络下载策略
                    task.type = PreloadType.DOWNLOAD_MOBILE;
                }
            }
            insertTask(task);
        }
    }

    public void insertTask(PreloadItem preLoadDataHolder) {
        if (preLoadDataHolder == null) {
            PreloadLog.logWarn("[PreloadPage] PreLoadDataHolder is null");
            return;
        }
        // Duplicates are found with List.contains, i.e. PreloadItem equality, so a request
        // repeated before notifyDataSetChanged is queued only once.
        if (!pendingList.contains(preLoadDataHolder)) {
            pendingList.add(preLoadDataHolder);
            PreloadLog.logDebug("[%s] #insert: %s ", pageName, preLoadDataHolder);
        } else {
            PreloadLog.logWarn("[PreloadPage] PreLoadDataHolder = %s exist, do not insert", preLoadDataHolder);
        }
    }

    /**
     * 处理数据集变化
     * activeTaskCount 全局所有的激活预加载任务(当前页面既有的+其他页面的)
     */
    public synchronized void notifyDataSetChanged() {
        PreloadLog.logInfo("[%s] notifyDataSetChanged", pageName);

        LinkedHashMap<String, PreloadItem> newTaskMap = new LinkedHashMap<>();
        int maxCount = getMaxCount();
        // Walks pendingList from its tail, so the most recently inserted requests are handled
        // first and win when maxCount ends the loop early; pending items left over are discarded
        // by the final clear.
        for (int i = pendingList.size(); i > 0; i--) {
            PreloadItem pendingTask = pendingList.remove(i - 1);
            // 已有同一 vid 的任务时复用，类型升级时重新创建
            PreloadItem task = taskMap.remove(pendingTask.vid);
            if (task == null) {
                task = createTask(pendingTask);
                logger.onPreloadResume(pendingTask);
                PreloadLog.logInfo("[%s] new task %s", pageName, task);
                if (task != null) {
                    activeTaskCount.incrementAndGet();
                }
            } else if (pendingTask.type > task.type) {
                // Example: an existing DOWNLOAD_WIFI (0) task and a pending DOWNLOAD_MOBILE (1)
                // request for the same vid cause a release and recreation; equal or lower types
                // fall through to reuse.
                releaseTask(task);
                activeTaskCount.decrementAndGet();
                task = createTask(pendingTask);
                logger.onPreloadResume(pendingTask);
                PreloadLog.logInfo("[%s] type changed, new task %s", pageName, task);
                if (task != null) {
                    activeTaskCount.incrementAndGet();
                }
            } else {
                PreloadLog.logInfo("[%s] reuse task %s", pageName, task);
            }
            // The pool may return null, and the counter is not incremented in that case.
            if (task != null) {
                newTaskMap.put(task.vid, task);
            }
            // The check follows the put, so even with a getMaxCount() of zero or less one new task
            // is kept.
            if (newTaskMap.size() >= maxCount) {
                break;
            }
        }

        // 超出数量上限时，按插入顺序停止旧任务
        int overflow = taskMap.size() + newTaskMap.size() - maxCount;
        // taskMap now holds only old tasks not requested this round; example: maxCount 3, two
        // leftovers and three new tasks give overflow 2, so both leftovers are released, oldest
        // first.
        Iterator<PreloadItem> tasks =
                taskMap.values().iterator();
        while (tasks.hasNext() && overflow > 0) {
            PreloadItem task = tasks.next();
            PreloadLog.logInfo("[%s] stop task by cache limit %s", pageName, task);
            releaseTask(task);
            logger.onPreloadPause(task);
            --overflow;
            tasks.remove();
            activeTaskCount.decrementAndGet();
        }
        // New tasks are appended after the survivors, so they are the last to be evicted on the
        // next reconciliation.
        taskMap.putAll(newTaskMap);
        pendingList.clear();
    }

    /**
     * Upper bound on tasks kept by notifyDataSetChanged.
     */
    public abstract int getMaxCount();

    /**
     * May return null when the pool declines; notifyDataSetChanged then neither counts nor maps
     * the task.
     */
    public PreloadItem createTask(@NonNull PreloadItem task) {
        return taskPool.createTask(task);
    }

    /**
     * Hook consulted by isPreloadAllowed; the base allows preloading.
     */
    public boolean canPreload() {
        return true;
    }

}
