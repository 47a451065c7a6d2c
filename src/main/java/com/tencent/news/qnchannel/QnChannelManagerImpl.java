/*
 * Loads channel configuration from an optional disk cache and from the network, applies it, and
 * tells observers that it changed. startRequest stores the two fetchers and registers a process
 * lifecycle observer. requestChannels sends each request type either to the disk loader, which can
 * chain a network fetch, or to the network fetcher. Network fetches are throttled by
 * lastFetchTime, and valid results pass through applyChannelConfig, which dumps, loads, saves and
 * then notifies observers on the main thread. Tasks queued through runTask get prepare after each
 * disk init and release after the first network init.
 */
package com.tencent.news.qnchannel;

import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.news.global.handler.MainHandler;
import com.tencent.news.global.lifecycle.StableObserver;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.qnchannel.api.AppInfoProvider;
import com.tencent.news.qnchannel.api.ChannelCompletionListener;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelController;
import com.tencent.news.qnchannel.api.ChannelDataProvider;
import com.tencent.news.qnchannel.api.ChannelFlagStore;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelPrefs;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.qnchannel.api.ChannelRequest;
import com.tencent.news.qnchannel.api.ChannelRequestType;
import com.tencent.news.qnchannel.api.ChannelRequestTypes;
import com.tencent.news.qnchannel.api.ChannelTask;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.UploadType;
import com.tencent.news.qnchannel.city.RecommendCityChannel;
import com.tencent.news.qnchannel.model.ChannelDataDumper;
import com.tencent.news.qnchannel.model.ChannelFilter;
import com.tencent.news.qnchannel.model.parser.ParserRegistry;
import com.tencent.news.qnchannel.operator.OperatorRegistry;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

/**
 * Declared as a singleton service for ChannelManager, so one instance holds the fetch timestamp,
 * init flags, observers and queued tasks.
 */
@Service(service = ChannelManager.class, singleton = true)
public class QnChannelManagerImpl implements ChannelManager {
    @NonNull
    public ChannelController dataManager;
    @NonNull
    public ChannelFlagStore channelOperator;

    /**
     * Stays null until startRequest runs; while it is null, loadChannelsFromDisk marks disk init
     * as done straight away and writes nothing to disk.
     */
    @Nullable
    public ChannelRequest diskFetcher;
    /**
     * Set by startRequest; until then every network fetch is skipped with a log line.
     */
    @Nullable
    public ChannelRequest networkFetcher;

    /**
     * Notified after a network config has been applied, but only when no app config exists or it
     * reports overseas.
     */
    @NonNull
    public ChannelCompletionListener refreshHandler = new RecommendCityChannel(this);

    /**
     * Time from SystemClock.elapsedRealtime when the last network fetch started; a value of 0
     * turns the throttle check off.
     */
    public long lastFetchTime;
    /**
     * Copy-on-write, so add and remove may run while a notification is in progress; addObserver2
     * keeps out duplicates.
     */
    @NonNull
    public List<IChannelDataObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Built in the field initializer but only registered with the process lifecycle when
     * startRequest is called.
     */
    @NonNull
    public LifecycleObserver lifecycleObserver = createLifecycleObserver();

    /**
     * Tasks are only stored here; a task added after disk init gets prepare only on a later
     * onDiskInitDone call.
     */
    @NonNull
    public List<ChannelTask> initListeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile because the init callbacks set these on worker threads while other threads read
     * them through isInitialized and hasUserChannels.
     */
    public volatile boolean diskInitialized = false;
    public volatile boolean networkInitialized = false;

    /**
     * The readiness flag is computed once, as "1" or "0", and the same value goes to both
     * registries, so a later change in readiness does not reach them.
     */
    public QnChannelManagerImpl() {
        String s = isReady() ? "1": "0";
        dataManager = ParserRegistry.createChannel(this, s);
        channelOperator = OperatorRegistry.createOperator(this, s);
    }


    @Override
    public boolean isReady() {
        return getAppConfig() != null && getAppConfig().isAvailable();
    }

    @NonNull
    @Override
    public ChannelDataProvider getData() {
        return dataManager.getDataProvider();
    }

    @NonNull
    @Override
    public ChannelPrefs getStorage() {
        return dataManager.getStorage();
    }

    @NonNull
    @Override
    public ChannelFlagStore getFlagStore() {
        return channelOperator;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Disk types go to the disk loader, which chains a network fetch when needsNetworkFallback is
     * true. Network types count as user-initiated, so they cancel a running fetch and skip the
     * throttle. Any other type is a throttled background fetch.
     */
    @Override
    public void requestChannels(@ChannelRequestType int type) {
        if (ChannelRequestTypes.isDiskType(type)) {
            loadChannelsFromDisk(ChannelRequestTypes.needsNetworkFallback(type), type);
        } else if (ChannelRequestTypes.isNetworkType(type)) {
            fetchChannelsFromNetwork(true, type);
        } else {
            fetchChannelsFromNetwork(false, type);
        }
    }

    /**
     * Reports disk init only; hasUserChannels below reports network init.
     */
    @Override
    public boolean isInitialized() {
        return diskInitialized;
    }

    @Override
    public boolean hasUserChannels() {
        return networkInitialized;
    }

    @Override
    public void runTask(@NonNull ChannelTask task) {
        // Only queues the task; nothing runs until an init callback fires.
        ProviderUtils.deliverNonNull(task, initListeners::add);
    }

    @Override
    public void addObserver2(@NonNull IChannelDataObserver observer) {
        // Skips an observer that is already registered so it is not notified twice per update.
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
    }

    @Override
    public void removeObserver(@NonNull IChannelDataObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void startRequest(@Nullable ChannelRequest diskFetcher, @NonNull ChannelRequest networkFetcher) {
        // Enforces the @NonNull contract at run time, because a null network fetcher would make
        // every later fetch a silent no-op.
        if (networkFetcher == null) {
            throw new RuntimeException("initialize QnChannelService with null networkFetcher");
        }
        this.diskFetcher = diskFetcher;
        this.networkFetcher = networkFetcher;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    public final LifecycleObserver createLifecycleObserver() {
        // Binds the stable foreground and background callbacks to onAppForeground and
        // onAppBackground.
        return new StableObserver(this::onStableForeground, this::onStableBackground, 700);
    }

    /**
     * Returns null where the Kotlin function type expects Unit; the result is not otherwise used
     * here.
     */
    private Unit onStableForeground() {
        onAppForeground();
        return null;
    }

    private Unit onStableBackground() {
        onAppBackground();
        return null;
    }

    public final void onAppForeground() {
        logInfo("onAppStableForeground");

        if (!isInitialized()) {
            //尚未初始化，暂不刷新
            return;
        }

        // A background (not user-initiated) fetch, so a return to the foreground inside the
        // throttle window is ignored.
        fetchChannelsFromNetwork(false, 8);
    }

    public final void onAppBackground() {
        logInfo("onAppStableBackground");
    }

    /**
     * 从磁盘中读取并设置缓存数据
     */
    public final void loadChannelsFromDisk(boolean tryNetworkFetch, @ChannelRequestType int requestType) {
        // With no disk fetcher, disk init is marked done at once on the calling thread before any
        // network fallback starts.
        if (getDiskFetcher() == null) {
            logWarn("【磁盘】无缓存，直接拉取网络数据");
            onDiskInitDone();
            if (tryNetworkFetch) {
                fetchChannelsFromNetwork(false, requestType);
            }
            return;
        }

        // Returns without marking init or chaining a network fetch, because the request already
        // running will do both in its callback.
        if (getDiskFetcher().isRunning()) {
            logWarn("【磁盘】正在拉取磁盘缓存，不再重复发起");
            return;
        }

        logWarn("开始拉取【磁盘】数据...");
        getDiskFetcher().execute(new ChannelRequest.RequestCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                logWarn("【磁盘】数据拉取失败，code=%d，msg=%s", errCode, errMsg);
                // A failed read still counts as disk init, so queued tasks are prepared even when
                // no cached data exists.
                invokeDiskInitDone(QnChannelManagerImpl.this);
                if (tryNetworkFetch) {
                    invokeFetchNetwork(QnChannelManagerImpl.this, false, requestType);
                }
            }

            @Override
            public void onSuccess(@Nullable Object result) {
                logWarn("【磁盘】数据拉取成功：");
                // Null or wrong-typed results are not applied, but disk init is still marked
                // below.
                if (result instanceof ChannelConfig2) {
                    invokeApplyConfig(QnChannelManagerImpl.this, false, (ChannelConfig2) result);
                } else {
                    logWarn("收到channelConfig非法，不做处理：%s", result);
                }

                //通知「磁盘」初始化完毕
                invokeDiskInitDone(QnChannelManagerImpl.this);

                //尝试拉取网络数据
                if (tryNetworkFetch) {
                    invokeFetchNetwork(QnChannelManagerImpl.this, false, requestType);
                }
            }
        }, requestType);
    }

    /**
     * 拉取频道源，更新ui并缓存
     *
     * @param userInitiated 用户发起
     */
    public final void fetchChannelsFromNetwork(boolean userInitiated, @ChannelRequestType int requestType) {
        if (getNetworkFetcher() == null) {
            logWarn("networkFetcher尚未初始化，跳过本次请求");
            return;
        }

        // A user-initiated fetch cancels the running one and starts again; a background fetch
        // simply yields.
        if (getNetworkFetcher().isRunning()) {
            if (userInitiated) {
                logWarn("取消当前查询");
                getNetworkFetcher().cancel();
            } else {
                logWarn("正在拉取 channelConfig，跳过本次请求");
                return;
            }
        }

        long curTime = SystemClock.elapsedRealtime();
        long cacheTimeoutMs = getCacheTimeoutMs();
        // Example with a 10000 ms timeout and the last fetch at 50000: a call at 58000 differs by
        // 8000, which is within the limit, so it is skipped; a call at 61000 differs by 11000 and
        // goes ahead.
        if (!userInitiated && (lastFetchTime > 0 && Math.abs(curTime - lastFetchTime) <= cacheTimeoutMs)) {
            /*
             * 用户未主动触发刷新操作，且距上次请求的时间间隔不超过阈值（可配置），忽略本次请求
             * */
            logWarn("【网络】拉取[type=%d]过于频繁(>%d秒)，忽略本次请求", requestType, cacheTimeoutMs / 1000);
            return;
        }

        // Stamped before the request runs, so background calls made while it is in flight are also
        // throttled.
        lastFetchTime = curTime;

        logWarn("开始拉取【网络】数据[type=%d]...", requestType);
        getNetworkFetcher().execute(new ChannelRequest.RequestCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                logWarn("【网络】数据拉取失败[type=%d]，code=%d，msg=%s", requestType, errCode, errMsg);
                // Clearing the stamp lets the next background attempt retry at once; the event
                // name carries the code, for example "cgi_fail_500".
                invokeResetLastFetchTime(QnChannelManagerImpl.this);//重置拉取时间记录
                invokeReportFetchEvent(QnChannelManagerImpl.this, "cgi_fail_" + errCode);
            }

            @Override
            public void onSuccess(@Nullable Object result) {
                logWarn("【网络】数据拉取成功[type=%d]：", requestType);

                if (result instanceof ChannelConfig2) {
                    ChannelConfig2 channelConfig = (ChannelConfig2) result;
                    // A blocked refresh keeps lastFetchTime, applies nothing and does not mark
                    // network init, so the throttle window stays in force.
                    if (ChannelFilter.isRefreshBlocked(channelConfig)) {
                        //「无需更新」，直接忽略本次响应结果
                        invokeReportFetchEvent(QnChannelManagerImpl.this, "no_need_update");
                    } else if (!ChannelFilter.isDataValid(channelConfig)) {
                        logWarn("配置数据非法，不响应本次结果：%s", channelConfig);
                        invokeResetLastFetchTime(QnChannelManagerImpl.this);//重置拉取时间记录
                        invokeReportFetchEvent(QnChannelManagerImpl.this, "invalid_config");
                    } else {
                        // Applied before network init is marked, so release tasks run after the
                        // new data has been loaded.
                        invokeApplyConfig(QnChannelManagerImpl.this, true, channelConfig);

                        //通知「网络」初始化完毕
                        invokeNetworkInitDone(QnChannelManagerImpl.this);
                    }
                } else {
                    // An unusable result leaves lastFetchTime set and reports no event, so
                    // background retries wait out the window.
                    logWarn("收到channelConfig非法，不做处理：%s", result);
                }
            }
        }, requestType);

    }

    /**
     * 处理频道数据：解析、保存、通知更新
     *
     * @param fromNet 是否来自网络
     */
    @WorkerThread
    public final void applyChannelConfig(boolean fromNet, @NonNull ChannelConfig2 channel) {
        // Order matters: dump (network only), load into dataManager, optional refresh handler,
        // disk save (network only), and finally an observer notification posted to the main
        // thread.
        persistConfig(fromNet, channel);
        dataManager.loadData(fromNet, channel);
        if (fromNet && (getAppConfig() == null || getAppConfig().isOverseas())) {
            refreshHandler.onComplete();
        } else {
            logWarn("禁用推荐地方站逻辑，fromNet=%s，appConfigEnable=%s", fromNet,
                    getAppConfig() != null ? Boolean.valueOf(getAppConfig().isOverseas()) : "null");
        }
        // Only network configs are written back; configs read from disk are never saved again.
        if (fromNet) {
            saveConfigToDisk(channel);
        }
        // Observers receive 2 for network data and 1 for disk data.
        MainHandler.runOnMain(() -> dispatchDataUpdate(fromNet));
    }

    public final void persistConfig(boolean formNet, @NonNull ChannelConfig2 channel) {
        if (formNet) {
            ChannelDataDumper.dumpConfig(channel);
        }
    }

    /**
     * 保存config原文到磁盘
     */
    public final void saveConfigToDisk(ChannelConfig2 config) {
        // isGroupValid checks the normal channel group against getCacheVersion, which is the app
        // version code, or 0 when no app config exists.
        if (getDiskFetcher() != null && config != null) {
            if (!ChannelFilter.isGroupValid(getCacheVersion(), config.getNormalChannelsGroup())) {
                logWarn("【网络】config中normal_channels数据非法，不写入磁盘");
                return;
            }
            logWarn("【网络】数据写入磁盘...");
            getDiskFetcher().handleResult(config);
        }
    }

    @WorkerThread
    public final void onDiskInitDone() {
        // Set on every call, and prepare is delivered on every call too, unlike the one-time
        // release in onNetworkInitDone.
        diskInitialized = true;
        logWarn("【Init】磁盘 数据初始化完毕");
        for (ChannelTask task : initListeners) {
            ProviderUtils.deliverIfPresent(task, ChannelTask::prepare);
        }
    }

    @WorkerThread
    public final void onNetworkInitDone() {
        // Release is delivered only when networkInitialized was false on entry, so later
        // successful fetches do not release the tasks again.
        boolean needInvoke = false;
        if (!networkInitialized) {
            needInvoke = true;
            logWarn("【Init】网络 数据初始化完毕");
        }

        networkInitialized = true;

        if (needInvoke) {
            for (ChannelTask task : initListeners) {
                ProviderUtils.deliverIfPresent(task, ChannelTask::release);
            }
        }
    }

    private void dispatchDataUpdate(boolean fromNet) {
        notifyDataObservers(fromNet);
    }

    /* 通知数据变更 */
    @MainThread
    public final void notifyDataObservers(boolean fromNet) {
        // Iterates over a copy, so observers that add or remove themselves during a callback do
        // not change this pass.
        List<IChannelDataObserver> snapshot = new ArrayList<>(observers);
        for (IChannelDataObserver observer : snapshot) {
            observer.onChannelDataUpdate(fromNet ? 2 : 1);
        }
    }

    public final void reportEvent(@UploadType String logMsg) {
        Services.instance();
        // When no reporter service is registered, the event is dropped.
        ChannelReporter reporter = Services.get(ChannelReporter.class);
        if (reporter != null) {
            reporter.reportUpload(logMsg);
        }
    }

    public final void clearLastFetchTime() {
        // Because the throttle check requires lastFetchTime > 0, resetting it to 0 lets the next
        // background fetch through.
        lastFetchTime = 0;
    }

    public void logInfo(String format, Object... args) {
        ChannelServiceLoader.withLogger(logger -> invokeLogInfo(format, args, logger));
    }

    public void logWarn(String format, Object... args) {
        ChannelServiceLoader.withLogger(logger -> invokeLogWarn(format, args, logger));
    }

    @Nullable
    public final ChannelRequest getDiskFetcher() {
        return diskFetcher;
    }

    @Nullable
    public final ChannelRequest getNetworkFetcher() {
        return networkFetcher;
    }

    @Nullable
    public final AppInfoProvider getAppConfig() {
        Services.instance();
        return Services.get(AppInfoProvider.class);
    }

    public final int getCacheTimeoutMs() {
        // The value is treated as seconds with a floor of 3: a value of 1 gives 3000 ms, and a
        // missing config gives 10, which is 10000 ms.
        int time = getAppConfig() != null ? getAppConfig().getSdkVersion() : 10;
        return Math.max(3, time) * 1000;
    }

    public final int getCacheVersion() {
        return getAppConfig() != null ? getAppConfig().getAppVersionCode() : 0;
    }

    @Override
    @Nullable
    public int getChannelVersion(String id) {
        // Looks only in the "city_channels" tab and returns 0 when the id is not found there.
        IChannelInfo channel = getData().findChannelInTab("city_channels", id);
        if (channel == null) {
            return 0;
        }
        return channel.getAdCode();
    }

    /**
     * Static helpers that let the anonymous fetch callbacks call back into this instance.
     */
    public static void invokeNetworkInitDone(QnChannelManagerImpl service) {
        service.onNetworkInitDone();
    }

    public static void invokeDiskInitDone(QnChannelManagerImpl service) {
        service.onDiskInitDone();
    }

    public static void invokeApplyConfig(QnChannelManagerImpl service, boolean formNet, ChannelConfig2 channel) {
        service.applyChannelConfig(formNet, channel);
    }

    public static void invokeResetLastFetchTime(QnChannelManagerImpl service) {
        service.clearLastFetchTime();
    }

    public static void invokeFetchNetwork(QnChannelManagerImpl service, boolean userInitiated, int requestType) {
        service.fetchChannelsFromNetwork(userInitiated, requestType);
    }

    public static void invokeReportFetchEvent(QnChannelManagerImpl service, String eventData) {
        service.reportEvent(eventData);
    }

    public static void invokeLogInfo(String format, Object args[], ChannelLogger logger) {
        logger.logWarn("Service", format, args);
    }

    public static void invokeLogWarn(String format, Object args[], ChannelLogger logger) {
        logger.logDebug("Service", format, args);
    }

}
