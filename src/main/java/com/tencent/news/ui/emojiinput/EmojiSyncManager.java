/*
 * Holds the emoji lists in memory and syncs them from local storage, the network and the emoji
 * plugin. loadLocalEmojiData starts a chain guarded by isLoading. It reads prefs and store once
 * under the instance lock and compares the stored version with the remote config version. When
 * that version is newer it fetches and saves a new list, and when EmojiUtil2 finds visible items
 * it downloads the plugin and asks it for missing files through EmojiImageLoadTask. It then
 * downloads the remaining images, and gifs if enabled, by URL. preLoadEmojiData does only the
 * local read. Readers use the synchronized getters, and filterEmojiItems narrows the list to items
 * with an image on disk.
 */
package com.tencent.news.ui.emojiinput;

import android.app.Activity;
import android.content.Context;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.rx.schedulers.NewsSchedulers;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.ui.emojiinput.config.EmojiConfig;
import com.tencent.news.ui.emojiinput.controller.GifCacheManager;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.model.Response4EmojiResData;
import com.tencent.news.ui.emojiinput.store.EmojiPrefs;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.ui.emojiinput.utils.EmojiListRequest;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.news.http.NetworkCommandHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 表情信息从本地到内存再到网络的同步管理。
 * 表情数据定义为 {@link com.tencent.news.ui.emojiinput.model.EmojiItem}。
 */
public class EmojiSyncManager {
    /**
     * Created lazily by getInstance and never replaced.
     */
    private static EmojiSyncManager instance;

    /**
     * -1 means nothing has been read from local storage yet. Both local loaders fill the fields
     * only while the version is negative, and a successful network sync sets it to the fetched
     * version.
     */
    private int currentVersion = -1;
    /**
     * Filled from EmojiPrefs.getEmojiDayIconUrl, and resourceDir from getEmojiNightIconUrl. The
     * network sync saves new values to EmojiPrefs but does not update these two fields.
     */
    private String requestTag;
    private String resourceDir;
    private List<EmojiItem> currentEmojiItems = new ArrayList<>();
    private List<EmojiItem> topEmojiItems = new ArrayList<>();
    // currentEmojiItems 中本地已有图片文件的表情
    private List<EmojiItem> filteredEmojiItems = new ArrayList<>();
    private List<EmojiItem> cherishEmojiItems = new ArrayList<>();
    private List<EmojiItem> topCherishEmojiItems = new ArrayList<>();

    private AtomicBoolean isPreLoading = new AtomicBoolean(false);
    /**
     * Set in loadLocalEmojiData and cleared at the end of each branch of the local, network,
     * plugin and download chain, so a new load can start only after the previous one has ended.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);

    private EmojiSyncManager() {
    }

    /**
     * 只获得本地持久化的表情信息，并更新到内存。
     */
    public void preLoadEmojiData() {
        // isPreLoading is never cleared, so the preload runs at most once per instance.
        if (!isPreLoading.compareAndSet(false, true)) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("EmojiSyncManager_preLoad") {
            @Override
            public void run() {
                EmojiConfig emojiConfig = EmojiConfig.getInstance();
                // Takes the same monitor as the synchronized getters and filterEmojiItems, so
                // those cannot run between the assignments below.
                synchronized (EmojiSyncManager.this) {
                if (currentVersion < 0) {
                    currentVersion = EmojiPrefs.getVersion();
                    requestTag = EmojiPrefs.getEmojiDayIconUrl();
                    resourceDir = EmojiPrefs.getEmojiNightIconUrl();
                    currentEmojiItems = EmojiStore.getEmojiList();
                    // When nothing is stored, this falls back to the built-in EmojiConfig list.
                    // The top lists get no fallback here.
                    if (currentEmojiItems == null) {
                        currentEmojiItems = emojiConfig.getEmojis();
                    }

                    cherishEmojiItems = EmojiStore.getCherishEmojiList();
                    if (cherishEmojiItems == null) {
                        cherishEmojiItems = emojiConfig.getCherishEmojis();
                    }
                    topEmojiItems = EmojiStore.getTopEmojiList();
                    topCherishEmojiItems = EmojiStore.getTopCherishEmojiList();
                    // Runs inside the lock after the lists are set, so the filtered list matches
                    // them.
                    filterEmojiItems();
                }
                }
            }
        });
    }

    private WeakReference<Activity> activityRef;

    /**
     * 从本地加载表情信息到内存。
     */
    public void loadLocalEmojiData(Context context) {
        // A non-Activity or null context is replaced by the current activity from ActivityMonitor,
        // because EmojiImageLoadTask needs an Activity.
        if (context == null || !(context instanceof Activity)) {
            context = ActivityMonitor.getCurrentActivity();
        }
        if (context == null) {
            return;
        }
        // The reference is replaced even while a load is running, so an EmojiImageLoadTask still
        // in flight checks the newest activity.
        activityRef = new WeakReference<>((Activity) context);
        if (isLoading.compareAndSet(false, true)) {
            Observable.fromCallable(new Callable() {
                @Override
                public Object call() throws Exception {
                    return loadFromLocal();
                }

                public Integer loadFromLocal() throws Exception {
                    final EmojiConfig emojiConfig = EmojiConfig.getInstance();
                    synchronized (EmojiSyncManager.this) {
                    // Unlike preLoadEmojiData, this path leaves the top lists untouched.
                    if (currentVersion < 0) {
                        currentVersion = EmojiPrefs.getVersion();
                        currentEmojiItems = EmojiStore.getEmojiList();
                        cherishEmojiItems = EmojiStore.getCherishEmojiList();
                        requestTag = EmojiPrefs.getEmojiDayIconUrl();
                        resourceDir = EmojiPrefs.getEmojiNightIconUrl();
                        if (currentEmojiItems == null) {
                            currentEmojiItems = emojiConfig.getEmojis();
                        }

                        if (cherishEmojiItems == null) {
                            cherishEmojiItems = emojiConfig.getCherishEmojis();
                        }
                        filterEmojiItems();
                    }
                    }
                    // The subscriber ignores this value and reads the field directly.
                    return currentVersion;
                }
            })
                    .subscribeOn(NewsSchedulers.createHeavyScheduler("EmojiSyncManager-loadSpDataFromLocal"))
                    .observeOn(Schedulers.from(IoThreadPool.getInstance().getExecutor()))
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer currentVersion) {
                            handleVersion(currentVersion);
                        }

                        public void handleVersion(Integer currentVersion) {
                            // A missing config value reads as 0. For example, a remote value of 6
                            // against a local 5 fetches the list. A remote 5 against a local 5
                            // still fetches it until EmojiPrefs is marked initialized, and after
                            // that only the plugin and files are checked.
                            int remoteVersion = RemoteConfigValues.getInt("emojiVersion", 0);
                            LogFacade.warnMessage("EmojiSyncManager", "remoteVersion is:" + remoteVersion + ", currentVersion is:" + EmojiSyncManager.this.currentVersion);
                            if (remoteVersion <= EmojiSyncManager.this.currentVersion && EmojiPrefs.isInitialized()) {
                                checkAndLoadEmojiPlugin();
                            } else {
                                loadEmojiListFromNet(remoteVersion);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) {
                            // Clearing the flag after a failed local read lets a later call retry.
                            isLoading.set(false);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                        }
                    });


        }
    }

    /**
     * Held weakly, so this returns null when no activity was recorded or the activity has been
     * collected.
     */
    final Activity getActivity() {
        WeakReference<Activity> reference = activityRef;
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    /**
     * @param version 远端表情版本号，同步成功后保存到本地。
     */
    private void loadEmojiListFromNet(final int version) {
        // The version is sent as a decimal string, so 6 becomes "6".
        NetworkCommandHelper.executeCommand(EmojiListRequest.buildEmojiListCommand(version + ""), new HttpRecvListener() {
            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
                isLoading.set(false);
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode httpCode, String msg) {
                isLoading.set(false);
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
                // A result that is null or of another type clears isLoading and ends the chain.
                if (null != obj && obj instanceof Response4EmojiResData) {
                    Response4EmojiResData resData = (Response4EmojiResData) obj;
                    String code = resData.getRet();
                    // Only a ret of "0" counts as success. Any other code ends the chain.
                    if ("0".equals(code)) {
                        // 表情同步到内存
                        currentEmojiItems = resData.getEmojiList();
                        topEmojiItems = resData.getTopEmojiList();
                        cherishEmojiItems = resData.getCherishEmojiList();
                        topCherishEmojiItems = resData.getTopCherishEmojiList();
                        LogFacade.warnMessage("EmojiSyncManager", "receiveEmojiListFromNet mCurrentEmojiItems:" + CollectionUtils.sizeOrZero(currentEmojiItems) + ", mCherishEmojiItems:" + CollectionUtils.sizeOrZero(cherishEmojiItems));
                        if (currentEmojiItems != null) {
                            // 表情同步到本地，存在 sp 中
                            EmojiPrefs.saveVersion(version);
                            EmojiPrefs.saveEmojiDayIconUrl(resData.getIconDay());
                            EmojiPrefs.saveEmojiNightIconUrl(resData.getIconNight());
                            EmojiStore.saveEmojiList(currentEmojiItems);
                            EmojiStore.saveTopEmojiList(topEmojiItems);
                            EmojiStore.saveCherishEmojiList(cherishEmojiItems);
                            EmojiStore.saveTopCherishEmojiList(topCherishEmojiItems);
                            filterEmojiItems();
                            currentVersion = version;
                            EmojiPrefs.markInitialized();
                            checkAndLoadEmojiPlugin();
                        } else {
                            isLoading.set(false);
                        }
                    } else {
                        isLoading.set(false);
                    }
                } else {
                    isLoading.set(false);
                }
            }

        });
    }

    /**
     * 根据表情列表决定先加载表情插件，还是直接下载表情资源。
     */
    private void checkAndLoadEmojiPlugin() {
        // An empty or null list leaves nothing to load, so the chain ends here.
        if (CollectionUtils.isEmpty(currentEmojiItems)) {
            isLoading.set(false);
            return;
        }
        // The plugin route is taken only when EmojiUtil2.intersectVisibleEmojis, given the
        // built-in config list and the current list, returns items. Otherwise the files go
        // straight to URL download.
        List<EmojiItem> visibleEmojiItems = EmojiUtil2.intersectVisibleEmojis(EmojiConfig.getInstance().getEmojis(), currentEmojiItems);

        if (!CollectionUtils.isEmpty(visibleEmojiItems)) {
            loadEmojiPlugin(visibleEmojiItems);
        } else {
            loadEmojiResFromNet();
        }
    }

    private void loadEmojiPlugin(final List<EmojiItem> emojis) {
        TNRepluginUtil.downloadPlugin("com.tencent.news.emoji", new TNRepluginUtil.DownloadCallback() {
            @Override
            public void onFail(String errMsg) {
                isLoading.set(false);
            }

            @Override
            public void onSuccess() {
                // The plugin must be downloaded before EmojiImageLoadTask queries its service.
                loadEmojiFiles(emojis);
            }
        });
    }

    /**
     * 动态加载图片文件。
     */
    private void loadEmojiFiles(final List<EmojiItem> emojis) {
        // The task runs on the main thread, where it checks the activity. Its result is handled on
        // the IO pool, where loadEmojiResFromNet checks the files.
        Observable.fromCallable(new EmojiImageLoadTask(this, emojis))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.from(IoThreadPool.getInstance().getExecutor()))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isValid) {
                        handleResult(isValid);
                    }

                    public void handleResult(Boolean isValid) {
                        // When false, isLoading is cleared here and the chain ends.
                        if (isValid) {
                            loadEmojiResFromNet();
                        } else {
                            isLoading.set(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        LogFacade.errorWithThrowable("EmojiSyncManager", "loadPlugin error", throwable);
                        isLoading.set(false);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                });
        // This is logged right after subscribing, before the task has run to its end.
        LogFacade.warnMessage("EmojiSyncManager", "plugin load success");
    }

    private void loadEmojiResFromNet() {
        // Only the items that EmojiUtil2.filterVisibleEmojis keeps from the current list are
        // downloaded.
        List<EmojiItem> emojis = EmojiUtil2.filterVisibleEmojis(currentEmojiItems);
        if (CollectionUtils.isEmpty(emojis)) {
            isLoading.set(false);
            return;
        }
        LogFacade.error("EmojiSyncManager", "start loadEmojiResFromNet");

        for (EmojiItem emojiItem : emojis) {
            if (emojiItem == null) {
                continue;
            }
            if (!EmojiStore.isImageFileExists(emojiItem)) {
                // A missing image is always fetched from its img_url into the path that
                // EmojiStore.getImgPath gives.
                GifCacheManager.getInstance().downloadGif(emojiItem.getImg_url(), EmojiStore.getImgPath(emojiItem.getId()));
            }
        }

        // Gifs are fetched only when emojiGifSwitch is 1. The default of 0, or any other value,
        // skips them.
        boolean isGifSwitchOpen = RemoteConfigValues.getInt("emojiGifSwitch", 0) == 1;
        if (isGifSwitchOpen) {
            for (EmojiItem emojiItem : emojis) {
                if (emojiItem == null) {
                    continue;
                }
                if (!EmojiStore.isEmojiFileExists(emojiItem)) {
                    GifCacheManager.getInstance().downloadGif(emojiItem.getGif_url(), EmojiStore.getGifPath(emojiItem.getId()));
                }
            }
        }

        // Clearing the flag here ends the chain started in loadLocalEmojiData.
        isLoading.set(false);
    }

    /**
     * An empty or null in-memory list falls back to the built-in cherish list from EmojiConfig.
     */
    public synchronized List<EmojiItem> getCherishEmojiItemsOrDefault() {
        if (CollectionUtils.isEmpty(cherishEmojiItems)) {
            return EmojiConfig.getInstance().getCherishEmojis();
        }

        return cherishEmojiItems;
    }

    /**
     * When the in-memory top list is empty or null, the stored one is read again.
     */
    public synchronized List<EmojiItem> getTopEmojiItemsOrDefault() {
        if (CollectionUtils.isEmpty(topEmojiItems)) {
            return EmojiStore.getTopEmojiList();
        }

        return topEmojiItems;
    }

    public synchronized List<EmojiItem> getTopCherishEmojiItemsOrDefault() {
        if (CollectionUtils.isEmpty(topCherishEmojiItems)) {
            return EmojiStore.getTopCherishEmojiList();
        }

        return topCherishEmojiItems;
    }

    /**
     * Returns the list object itself. filterEmojiItems swaps in a new list instead of changing
     * this one, so a caller holding it keeps the earlier result.
     */
    public synchronized List<EmojiItem> getFilteredEmojiItems() {
        return filteredEmojiItems;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public synchronized static EmojiSyncManager getInstance() {
        if (instance == null) {
            instance = new EmojiSyncManager();
        }
        return instance;
    }

    /**
     * 过滤掉本地还没有图片文件的表情。
     *
     * @return 最终的一个表情 list
     */
    public synchronized List<EmojiItem> filterEmojiItems() {
        // A fresh list is built on each call, so lists returned earlier are left unchanged.
        filteredEmojiItems = new ArrayList<>();

        if (CollectionUtils.isEmpty(currentEmojiItems)) {
            return filteredEmojiItems;
        }

        filteredEmojiItems.addAll(currentEmojiItems);

        // Items without an image file on disk are removed. For example, with current items [a, b,
        // c] and only b's image present, the result is [b].
        for (Iterator<EmojiItem> iterator = filteredEmojiItems.iterator(); iterator.hasNext(); ) {
            EmojiItem emojiItem = iterator.next();
            if (!EmojiStore.isImageFileExists(emojiItem)) {
                iterator.remove();
            }
        }

        return filteredEmojiItems;
    }

}
