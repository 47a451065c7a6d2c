/*
 * Keeps the user's followed topics, users, traces, special items, tags, events and questions in
 * step across several per-type singleton caches, a per-user JSON file and weakly held listeners.
 * Network results enter through updateFromNetwork, which merges them into the caches, rebuilds the
 * data from the caches' model lists, writes it to disk in the background and publishes a
 * FocusEvent on the main thread. The file is chosen by login state, with an md5 suffix of the user
 * id or device id, and every file read or write is guarded by cacheLock. RxBus login events and
 * app foreground transitions drive clearing, reloading and refreshing through MyFocusCacheLoader.
 */
package com.tencent.news.ui.my.focusfans.focus.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.news.cache.CacheHolder;
import com.tencent.news.cache.HotTraceFocusCache;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.qa.QuestionFocusCache;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.framework.base.lifecycle.AppLifecycleManager;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.thing.cache.HotEventFocusCache;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.ui.my.focusfans.focus.event.FocusEvent;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.tag.cache.TagFocusCache;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.WeakReferenceArrayList;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.sp.SpUtils;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyFocusCache {
    /**
     * Assigned by getInstance under the class lock; the login subscriber also reaches the cache
     * through getInstance rather than this field.
     */
    public static MyFocusCache instance;
    /**
     * Taken as is from the latest network or disk data; clearCaches empties it in place, so it
     * stays null until the first load.
     */
    public List<TopicItem> hotTopicList;
    /**
     * Set from the network qaNum, moved by one step in adjustQaCount, zeroed by clearCaches and
     * copied into getCacheData as qaNum.
     */
    public int qaCount;
    /**
     * Raw flag from the network, reset to "0" by clearCaches and passed through unchanged by
     * getCacheData.
     */
    public String hasMoreFlag;

    /**
     * 已登录状态下的path，每个用户一个文件
     */
    public String loginCachePath;
    /**
     * 未登录状态下的path
     */
    public String uidCachePathTemplate;
    /**
     * 磁盘缓存的锁，只能对实际的文件读写操作加锁
     */
    public byte[] cacheLock;

    /* 同步的监听 */
    public WeakReferenceArrayList<SubSyncListener> subListeners;
    /**
     * Held weakly like subListeners and only called on the main thread, through dispatchFocusInfo.
     */
    public WeakReferenceArrayList<FocusInfoListener> focusInfoListeners;

    /**
     * updateFromNetwork calls this on the main thread after each merge, so subscribers read the
     * caches after they have been updated.
     */
    public static void postFocusChangedEvent() {
        RxBus.getDefault().publish(new FocusEvent());
    }


    /**
     * Both paths end in content.json, and getRealPath and getUidCachePath later insert an md5
     * suffix before that extension; the constructor is public and registers login and foreground
     * subscriptions, so each construction adds another set of them.
     */
    public MyFocusCache() {
        loginCachePath = CacheDirs.getUserDir().addSegment("focus_head")
                .addFilePart("content.json").getPath();
        uidCachePathTemplate = StoragePaths.getDefaultPath() + "content.json";
        // A zero-length array used only as a monitor around file IO, separate from the instance
        // lock, so disk reads and writes never block listener registration or updateFromNetwork.
        cacheLock = new byte[0];
        subListeners = new WeakReferenceArrayList<>();
        focusInfoListeners = new WeakReferenceArrayList<>();
        registerListeners();
    }

    /**
     * Class-level synchronization ensures only one instance is created even when several threads
     * make the first call at once.
     */
    public synchronized static MyFocusCache getInstance() {
        if (instance == null) {
            instance = new MyFocusCache();
        }
        return instance;
    }


    /**
     * 清除关注缓存
     */
    public void clearCaches() {
        // Only these four caches and the local counters are reset; the trace, special, question
        // and event caches and the disk file are left as they are.
        TopicFocusCache.getInstance().clear();
        UserFocusCache.getInstance().clear();
        TagFocusCache.getInstance().clear();
        com.tencent.news.tag.cache.TagFocusCache.getInstance().clear();
        hasMoreFlag = "0";
        qaCount = 0;
        if (hotTopicList != null) {
            hotTopicList.clear();
        }
    }

    /**
     * Reloads the same four caches that clearCaches empties, then hands off to
     * MyFocusCacheLoader.onLoginSuccess 200 ms later on the task dispatcher.
     */
    public void reloadCachesAsync() {
        TopicFocusCache.getInstance().reload();
        UserFocusCache.getInstance().reload();
        TagFocusCache.getInstance().reload();
        com.tencent.news.tag.cache.TagFocusCache.getInstance().reload();

        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyFocusCacheLoader.onLoginSuccess();
            }
        }, 200);
    }


    /**
     * Logged in gives md5 of the user id, logged out gives md5 of the encoded device id, so each
     * account and each anonymous device gets its own file name.
     */
    public static String getUserFileSuffix() {
        String userId = UserInfoManager.getUserId();
        String userFileSuffix = StringUtil.md5OfString(StringUtil.isEmpty(userId) ? UserInfoManager.getEncodedDeviceId() : userId);
        return userFileSuffix;
    }

    /**
     * Callbacks fired by onSubItemChanged for one changed subscription; both are sent to every
     * live listener for each change.
     */
    public interface SubSyncListener {
        // Both callbacks are optional: a listener overrides the ones it handles.
        @Deprecated
        default void syncSubCount(List<SubSimpleItem> subscribeItemList) {
        }

        default void syncSubItem(@NonNull SubSimpleItem subSimpleItem) {
        }
    }

    /**
     * Receives the assembled focus data together with the network state and message, always on the
     * main thread.
     */
    public interface FocusInfoListener {
        void refreshMyFocusInfo(MyFocusData myFocusData, boolean networkNormal, String refreshMsg);
    }

    /**
     * Null is ignored; the weak wrapper lets a listener held nowhere else be collected, after
     * which dispatch skips it.
     */
    public synchronized void addSubListener(SubSyncListener listener) {
        if (listener != null) {
            subListeners.add(new WeakReference<>(listener));
        }
    }

    public synchronized void removeSubListener(SubSyncListener listener) {
        if (listener == null) {
            return;
        }

        subListeners.remove(listener);
    }

    public synchronized void addFocusInfoListener(FocusInfoListener listener) {
        if (listener != null) {
            focusInfoListeners.add(new WeakReference<>(listener));
        }
    }

    public synchronized boolean removeFocusInfoListener(FocusInfoListener listener) {
        return focusInfoListeners.remove(listener);
    }

    /**
     * Items of type 0 also post a list write-back event created with code 4, mapping the item id
     * to its tpjoincount, before the listeners are told.
     */
    public void onSubItemChanged(@NonNull final SubSimpleItem subSimpleItem) {
        int type = subSimpleItem.getType();
        if (type == 0) {
            ListWriteBackEvent
                    .create(4)
                    .putLong(subSimpleItem.getId(), subSimpleItem.getTpjoincount())
                    .post();
        }

        // A one-element list for the deprecated count callback, so each listener gets the same
        // item through both callbacks.
        final List<SubSimpleItem> items = new ArrayList<>();
        items.add(subSimpleItem);

        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // Holding the instance monitor during the loop stops addSubListener and
                // removeSubListener, which use the same monitor, from changing the list
                // mid-iteration.
                synchronized (MyFocusCache.this) {
                    for (WeakReference<SubSyncListener> reference : subListeners) {
                        SubSyncListener listener = reference.get();
                        if (listener != null) {
                            listener.syncSubCount(items);
                            listener.syncSubItem(subSimpleItem);
                        }
                    }
                }
            }
        });
    }

    /**
     * The same non-empty user id test decides the file in getRealPath and the topic and user cache
     * updates in updateFromNetwork.
     */
    public final boolean isLoggedIn() {
        return !StringUtil.isEmpty(UserInfoManager.getUserId());
    }

    /* 本地缓存 */

    @WorkerThread
    public void restoreFromDisk() {
        MyFocusData myFocusData = null;
        // Reads the file for the current login state; an empty path means nothing is restored.
        if (TextUtils.isEmpty(getRealPath())) {
            return;
        }

        // Only the read and the parse happen under the lock; the parsed data is applied to the
        // caches after the lock is released.
        synchronized (cacheLock) {
            try {
                String text = FileUtil2.readTextFile(getRealPath());
                // A missing, empty or unparsable file leaves the data null, so no cache is
                // touched.
                if (text != null && text.length() > 0) {
                    Gson gson = new Gson();
                    myFocusData = gson.fromJson(text, new TypeToken<MyFocusData>() {
                    }.getType());
                }
            } catch (Throwable e) {
                // 读取失败时不恢复缓存
            }
        }

        // Restores hot topics and the topic, user, special, trace and question caches; the tag and
        // event caches, qaCount and hasMoreFlag are not set from disk.
        if (myFocusData != null) {
            hotTopicList = myFocusData.getHotTopicList();
            TopicFocusCache topicFocusCache = TopicFocusCache.getInstance();
            topicFocusCache.restoreList(myFocusData.getTopicList());
            UserFocusCache.getInstance().restoreList(myFocusData.getSubList());
            CacheHolder.getInstance().restoreList(myFocusData.getSpecialList());
            HotTraceFocusCache.getInstance().restoreList(myFocusData.getTraceList());
            QuestionFocusCache.getInstance().restoreList(myFocusData.getQuestionList());
        }
    }

    /**
     * @return 读取到的缓存，可能为null
     */
    public MyFocusData readFromDisk() {
        // Always reads the device-id file whatever the login state, unlike restoreFromDisk, which
        // picks its file by login state.
        String realPath = getUidCachePath();

        if (TextUtils.isEmpty(realPath)) {
            return null;
        }

        MyFocusData ans = null;
        synchronized (cacheLock) {
            try {
                String text = FileUtil2.readTextFile(realPath);
                if (text != null && text.length() > 0) {
                    Gson gson = new Gson();
                    ans = gson.fromJson(text, new TypeToken<MyFocusData>() {
                    }.getType());
                }
            } catch (Throwable e) {
                // 读取失败时返回null
            }
        }
        return ans;
    }

    /**
     * 用内存中的各类关注缓存组装关注数据
     */
    public MyFocusData getCacheData() {
        // Each list is stored twice: once as details and once through a setter that takes its ids
        // from the same list.
        MyFocusData myFocusData = new MyFocusData();
        // All getters run before any setter, so if a getter throws, no list is set; if a setter
        // throws, the earlier ones stay set, and either way the partly filled object is returned.
        try {
            List<TopicItem> topicList = TopicFocusCache.getInstance().getDetailedList();
            List<GuestInfo> subList = UserFocusCache.getInstance().getDetailedList();
            List<Item> traceList = HotTraceFocusCache.getInstance().getDetailedList();
            List<Item> specialList = CacheHolder.getInstance().getDetailedList();
            List<TagInfoItem> tagList = com.tencent.news.tag.cache.TagFocusCache.getInstance().getDetailedList();
            List<HotEvent> eventList = HotEventFocusCache.getInstance().getDetailedList();
            List<Item> questionList = QuestionFocusCache.getInstance().getDetailedList();
            myFocusData.setTopicList(topicList);
            myFocusData.setTopicIdsFromDetailedList(topicList);
            myFocusData.setSubList(subList);
            myFocusData.setSubIdsFromDetailedList(subList);
            myFocusData.setTraceList(traceList);
            myFocusData.setTraceIdsFromDetailedList(traceList);
            myFocusData.setSpecialList(specialList);
            myFocusData.setSpecialIdsFromDetailedList(specialList);
            myFocusData.setTagInfoIds(tagList);
            myFocusData.setNewTagList(tagList);
            myFocusData.setEventList(eventList);
            myFocusData.setHotEventIds(eventList);
            myFocusData.setQuestionList(questionList);
            myFocusData.setQuestionIds(questionList);
            myFocusData.setHotTopicList(hotTopicList);
            myFocusData.qaNum = qaCount;
            myFocusData.hasMore = hasMoreFlag;
        } catch (Exception e) {
            // 出错时返回已组装的部分数据
        }
        return myFocusData;
    }

    /**
     * The path check uses the login state at call time, but the background task computes
     * getRealPath again when it runs, so a login change in between sends the write to the new
     * file.
     */
    public void writeCacheToDiskAsync(final MyFocusData myFocusData) {
        if (myFocusData == null) {
            return;
        }

        if (isLoggedIn()) {
            if (TextUtils.isEmpty(loginCachePath)) {
                return;
            }
        } else {
            if (TextUtils.isEmpty(uidCachePathTemplate)) {
                return;
            }
        }

        // Runs on the background pool; cacheLock orders this write against readFromDisk and
        // restoreFromDisk.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("MyFocusCache#writeCache2DiskAsync") {
            @Override
            public void run() {
                synchronized (cacheLock) {
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(myFocusData);
                        if (json != null && json.length() > 0) {
                            FileUtil2.writeText(getRealPath(), json, false);
                        }
                    } catch (Throwable e) {
                        // 写入失败时忽略
                    }
                }
            }

        });
    }

    /**
     * Runs on the main thread after dispatchFocusInfo posts it; collected references are skipped,
     * and the warning is logged even when no listener remains.
     */
    private void notifyFocusInfoRefreshed(MyFocusData myFocusData, boolean networkNormal, String refreshMsg) {
        for (WeakReference<FocusInfoListener> reference : focusInfoListeners) {
            FocusInfoListener listener = reference.get();
            if (listener != null) {
                listener.refreshMyFocusInfo(myFocusData, networkNormal, refreshMsg);
            }
        }
        FocusLog.logWarning("invokeRefreshMyFocusInfo", "网络是否正常：" + networkNormal + " -- msg：" + refreshMsg);
    }

    @WorkerThread
    public synchronized void updateFromNetwork(MyFocusData myFocusData) {
        if (myFocusData == null) {
            FocusLog.logWarning("MyFocusCacheUtils", "关注数据为空");
            return;
        }

        hotTopicList = myFocusData.getHotTopicList();
        long lastUserFocusTime = StringUtil.parseLongOrZero(myFocusData.getLastUserFocusTime());

        qaCount = myFocusData.qaNum;
        hasMoreFlag = myFocusData.hasMore;

        FocusLog.logWarning("MyFocusCacheUtils", "processSubListFromNetwork-" + myFocusData.getUploadLog());

        String userId = UserInfoManager.getUserId();
        // Topic and user data is applied only when logged in or when the incoming list is
        // non-empty, so a logged-out response with an empty list leaves these two caches alone.
        if (!StringUtil.isEmpty(userId) || !CollectionUtils.isEmpty(myFocusData.getTopicList())) {
            TopicFocusCache.getInstance().updateFromList(myFocusData.getTopicIds(), myFocusData.getTopicList());
        }

        if (!StringUtil.isEmpty(userId) || !CollectionUtils.isEmpty(myFocusData.getSubList())) {
            UserFocusCache.getInstance().refreshFromSubIds(myFocusData.getSubIds(), myFocusData.getSubList());
        }

        // The remaining five caches always take the network ids and lists, empty or not.
        HotTraceFocusCache.getInstance().updateFromList(myFocusData.getTraceIds(), myFocusData.getTraceList());
        CacheHolder.getInstance().updateFromList(myFocusData.getSpecialIds(), myFocusData.getSpecialList());
        com.tencent.news.tag.cache.TagFocusCache.getInstance().updateFromList(myFocusData.getTagInfoIds(), myFocusData.getNewTagList());
        HotEventFocusCache.getInstance().updateFromList(myFocusData.getEventIds(), myFocusData.getEventList());
        QuestionFocusCache.getInstance().updateFromList(myFocusData.getQuestionIds(), myFocusData.getQuestionList());

        // The response lists are replaced with the caches' model lists, so the file and any later
        // reader get the merged cache state rather than the raw response.
        myFocusData.setTopicList(TopicFocusCache.getInstance().getModelList());
        myFocusData.setSubList(UserFocusCache.getInstance().getModelList());
        myFocusData.setTraceList(HotTraceFocusCache.getInstance().getModelList());
        myFocusData.setSpecialList(CacheHolder.getInstance().getModelList());
        myFocusData.setNewTagList(com.tencent.news.tag.cache.TagFocusCache.getInstance().getModelList());
        myFocusData.setEventList(HotEventFocusCache.getInstance().getModelList());
        myFocusData.setQuestionList(QuestionFocusCache.getInstance().getModelList());

        writeCacheToDiskAsync(myFocusData);

        // The event goes out after the caches are updated but possibly before the background disk
        // write finishes.
        AppUtil.runOnMainThread(() -> postFocusChangedEvent());

    }

    /**
     * 问答数量调整<br/>
     * 0+1，1-1
     *
     * @param type 0, 1
     */
    public void adjustQaCount(int type) {
        // Type 1 decrements and type 0 increments; any other value is ignored, and there is no
        // floor, so qaCount 0 with type 1 gives -1.
        if (type == 1) {
            qaCount--;
        } else if (type == 0) {
            qaCount++;
        }
    }

    /**
     * Event type 4 clears the caches, posts write-back event 3 and requests a refresh; type 0
     * reloads the caches and posts the same write-back event without a refresh.
     */
    public final void registerListeners() {
        registerForegroundRefresh();

        RxBus.getDefault()
                .toObservable(LoginEvent.class)
                .subscribe(new Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent loginEvent) {
                        int eventType = loginEvent.eventType;
                        if (eventType == 4) {
                            MyFocusCache.getInstance().clearCaches();
                            ListWriteBackEvent.create(3).post();
                            requestRefresh();
                        } else if (eventType == 0) {
                            MyFocusCache.getInstance().reloadCachesAsync();
                            ListWriteBackEvent.create(3).post();
                        }
                    }
                });
    }

    /**
     * Shared entry point for the login handler and the foreground refresh.
     */
    public void requestRefresh() {
        MyFocusCacheLoader.initData();
    }

    //统一的改变监听，在主线程回调
    public synchronized void dispatchFocusInfo(MyFocusData myFocusData, boolean networkNormal, String refreshMsg) {
        AppUtil.runOnMainThread(() -> notifyFocusInfoRefreshed(myFocusData, networkNormal, refreshMsg));
    }

    /**
     * 获取未登录状态下的文件路径
     */
    public String getUidCachePath() {
        // For example, ".../content.json" becomes ".../content<md5>.json"; String.replace rewrites
        // every ".json" in the path, not just the last one.
        String filePath = StringUtil.md5OfString(UserInfoManager.getEncodedDeviceId());
        return uidCachePathTemplate.replace(".json", filePath += ".json");
    }

    /**
     * 获取真实存储的文件路径
     */
    public final String getRealPath() {
        // When logged out, the suffix matches getUidCachePath's, because getUserFileSuffix falls
        // back to the device id.
        String userId = UserInfoManager.getUserId();
        String userFileSuffix = getUserFileSuffix();
        if (!StringUtil.isEmpty(userId)) {
            FocusLog.logWarning("MyFocusCacheUtils", "getRealPath login status");
            return loginCachePath.replace(".json", userFileSuffix += ".json");
        } else {
            String uid = UserInfoManager.getEncodedDeviceId();
            String path = uidCachePathTemplate.replace(".json", userFileSuffix += ".json");
            FocusLog.logWarning("MyFocusCacheUtils", "getRealPath no login, uid:" + uid + "/path:" + path);
            return path;
        }
    }

    public final void registerForegroundRefresh() {
        AppLifecycleManager.getInstance().addListener(new AppLifecycleManager.LifecycleListener() {
            @Override
            public void onForeground() {
                // The interval defaults to 30 and the switch to 1 (on) when no remote value is
                // set.
                int openAppInterval = RemoteValueConfig.getRemoteInt("remote_focus_request_frequency", 30);
                SpUtils.DisplayCounterStore focusCounterStore = new SpUtils.DayFrequency(openAppInterval,1);
                boolean isRecord = focusCounterStore.isExceeded("key_focus_request_frequency");
                boolean isEnableRefreshFocusData = RemoteValueConfig.getRemoteInt("enable_refresh_focus_when_foreground", 1) == 1;
                // Recording before the refresh makes later foregrounds see the key as exceeded
                // under the DayFrequency rule, which throttles repeat requests.
                if (isEnableRefreshFocusData && !isRecord){
                    focusCounterStore.record("key_focus_request_frequency");
                    requestRefresh();
                }
            }

            @Override
            public void onBackground() {
            }
        });
    }
}
