/*
 * Topic subscription cache built on AbsFocusCache. It gives the base class TopicItem creation,
 * tpid keys, titles, subscriber counts, the Gson list type and a JSON cache file path. Sync
 * requests go through SubscribeApi with this object handling the response, and each stage is
 * logged through FocusLog under the tag set in init. Local changes are copied into the shared
 * MyFocusData cache, and a login event of type 4 starts a sync on the singleton.
 */
package com.tencent.news.topic.topic.cache;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.api.SubscribeApi;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Queue;

import rx.functions.Action1;

public class TopicFocusCache extends AbsFocusCache {
    /**
     * Lazily assigned by getInstance; the constructor does not set it.
     */
    public static TopicFocusCache instance;

    /**
     * Each constructed instance subscribes to login events, but the handler syncs the
     * getInstance() singleton, not this object.
     */
    public TopicFocusCache() {
        RxBus.getInstance().toObservable(LoginEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoginEvent((LoginEvent) o);
            }

            public void onLoginEvent(LoginEvent event) {
                if (event.eventType == 4) {
                    TopicFocusCache.getInstance().startSync();
                }
            }
        });
    }

    public static synchronized TopicFocusCache getInstance() {
        if (null == instance) {
            instance = new TopicFocusCache();
        }
        return instance;
    }

    @Override
    public void init() {
        // The tag is set before super.init() so it is already in place when the base
        // initialisation runs; it prefixes every log tag below.
        tag = "TopicCache";
        super.init();
    }

    /**
     * 订阅/退订打点
     */
    @Override
    public void onFocusChanged(BaseFocusKmmModel model, boolean isAdd) {
        // Casts to TopicItem, so a model of another type throws ClassCastException.
        logSubscribeChange((TopicItem) model, isAdd);
    }

    /*
     * 触发同步动作后，打印log，tag ：$tag-sync-$szMsgTag
     */
    @Override
    public void onSyncStart(TNRequest currentcommand, String szMsgTag) {
        // Logs the subtpids and canceltpids parameters carried by the request; a null request logs
        // nothing.
        if (currentcommand != null) {
            FocusLog.logWarning(tag + "-sync-" + szMsgTag, "subtpids:"
                    + currentcommand.getConfig().getUrlParams("subtpids") + " canceltpids:"
                    + currentcommand.getConfig().getUrlParams("canceltpids"));
        }
    }

    @Override
    public void onSyncSuccess(String syncMd5String, String syncStatus) {
        FocusLog.logWarning(tag + "-sync-OK", String.format(SYNC_FORMAT, syncMd5String, syncStatus));
    }

    /**
     * 一旦本地缓存发生变化，同步到MyFocusData上。
     */
    @Override
    public void saveToMyFocusData() {
        MyFocusData data = MyFocusCache.getInstance().getCacheData();
        // Copies the focus items into a new list before storing them, then writes to disk without
        // blocking.
        data.setTopicList(new ArrayList<>(getFocusItems()));
        MyFocusCache.getInstance().writeCacheToDiskAsync(data);
    }

    /**
     * 同步本地和服务器的专题订阅记录
     */
    public  void syncSubscription(String md5Strs, TopicItem subscribedItem, TopicItem unSubscribeItem) {
        // A null item leaves its side as an empty string, so each call sends at most one tpid to
        // subscribe and one to cancel.
        String szSubtpids = "", szCancelSubtpids = "";
        if (subscribedItem != null) {
            szSubtpids = subscribedItem.getTpid();
        }

        if (unSubscribeItem != null) {
            szCancelSubtpids = unSubscribeItem.getTpid();
        }

        SubscribeApi.syncTopicSub(md5Strs, szSubtpids, szCancelSubtpids).response(this).submit();
        FocusLog.logWarning(tag + "doSync", "subKeys:" + szSubtpids + ", cancelSubKey:" + szCancelSubtpids);
    }

    /**
     * 将topic加入的缓存中
     *
     * @param id        专题id
     * @param title     专题title
     * @param timeStamp 被订阅的时间戳
     */
    public synchronized void putTopic(String id, String title, long timeStamp) {
        // Only the id goes into the new TopicItem; the title and timestamp are handed to the base
        // putItem.
        TopicItem topicItem = new TopicItem(id);
        super.putItem(topicItem, title, timeStamp);
    }


    public TopicItem createTopicItem(String key) {
        return new TopicItem(key);
    }

    /**
     * 获取topic名称
     */
    public String getItemName(TopicItem item) {
        if (item != null) {
            return item.getTpname();
        }
        return "";
    }

    public int subCountOf(TopicItem item) {
        if (null != item) {
            return item.getSubCountInt();
        }
        return 0;
    }

    public boolean isPushOpen(String tpid) {
        // Scans the focus items in order; the first item with a matching tpid decides. A null or
        // empty tpid, or no match, gives false.
        if (StringUtil.isEmpty(tpid)) return false;
        for (TopicItem item : this.<TopicItem>getFocusItems()) {
            if (item != null && item.getTpid().equals(tpid))
                return item.isOpenPush();
        }
        return false;
    }

    public void logSubscribeChange(TopicItem topicItem, boolean isSubscribe) {
        if (isSubscribe) {
            FocusLog.logWarning(tag + "-doSub", "subtpids:" + getFocusId(topicItem));
        } else {
            FocusLog.logWarning(tag + "-doCancelSub", "cancelSubtpids:" + getFocusId(topicItem));
        }
    }

    @Override
    public BaseFocusKmmModel createModel(String key) {
        return createTopicItem(key);
    }

    @Override
    public Type getListType() {
        // The anonymous TypeToken subclass keeps the generic Queue<TopicItem> type for Gson, which
        // a plain class literal would lose.
        return new TypeToken<Queue<TopicItem>>() {
        }.getType();
    }

    @Override
    public String getCacheFilePath() {
        String szFileName = MyFocusCache.getUserFileSuffix();
        return cacheDir + "TopicCache" + File.separator + getUserDirPath()  + szFileName + ".json";
    }

    @Override
    public String getFocusId(BaseFocusKmmModel item) {
        // Non-topic or null models yield an empty id instead of throwing, unlike the casting
        // overrides.
        if (item instanceof TopicItem) {
            return ((TopicItem) item).getTpid();
        }
        return "";
    }

    @Override
    public void sync(String md5Key, BaseFocusKmmModel addItem, BaseFocusKmmModel deleteItem) {
        // Either item may be null, and syncSubscription then sends an empty tpid for that side.
        syncSubscription(md5Key, (TopicItem) addItem, (TopicItem) deleteItem);
    }

    @Override
    public int getModelSubCount(BaseFocusKmmModel model) {
        return subCountOf((TopicItem) model);
    }

    @Override
    public String getModelTitle(BaseFocusKmmModel model) {
        return getItemName((TopicItem) model);
    }

    public int getCacheType() {
        return 0;
    }
}
