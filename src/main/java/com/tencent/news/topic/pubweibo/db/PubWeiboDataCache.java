/*
 * Keeps an in-memory cache of the user's own weibo posts (video and text-picture) that are waiting
 * to be published, mirrors them into a database helper, and turns them into list Items for
 * display. A lazily created singleton loads stored posts on a background task. After that, the
 * add, update, delete and publish callbacks keep three lists in step: raw posts, Items not yet
 * published, and Items that already have a server id. Most instance methods synchronize on the
 * object, and the background loader locks the same singleton. A login event of type 4 empties all
 * three lists.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.pubweibo.pojo.WeiboDBItem;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.topic.weibo.detail.video.view.WeiboPublishFactory;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.concurrent.ThreadSafe;

import rx.functions.Action1;
import rx.functions.Func1;

@ThreadSafe
public class PubWeiboDataCache implements WeiboPublishFactory {

    /**
     * Set only by getInstance, which creates it on first call.
     */
    public static PubWeiboDataCache instance = null;
    public WeiboDbCacheHelper database;
    /**
     * Raw posts; cachedItems holds the Item built from each post until publishing succeeds, after
     * which replaceItemId moves that Item to publishedItems.
     */
    public List<PubWeiboItem> pubWeiboItems = null;
    public List<Item> cachedItems = new ArrayList<>();
    public List<Item> publishedItems = new ArrayList<>();

    public PubWeiboDataCache() {
        pubWeiboItems = new ArrayList<>();
        database = WeiboDbCacheHelper.getInstance();
        // Loading is posted to a background pool, so the lists may still be empty when the
        // constructor returns.
        loadFromDatabase();

        // The lists are cleared under the instance lock, so clearing cannot interleave with the
        // synchronized methods of this class.
        RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent loginEvent) {
                        onLoginEvent(loginEvent);
                    }

                    public void onLoginEvent(LoginEvent loginEvent) {
                        // Only login event type 4 empties the lists.
                        if (loginEvent.eventType == 4) {
                            synchronized (PubWeiboDataCache.this) {
                                clearLists();
                            }
                        }
                    }
                });
    }

    /**
     * Not synchronized itself; the login handler calls it while holding the instance lock.
     */
    public final void clearLists() {
        if (pubWeiboItems != null) {
            this.pubWeiboItems.clear();
        }
        publishedItems.clear();
        cachedItems.clear();
    }


    /**
     * Static and synchronized, so concurrent first calls still build a single instance.
     */
    public static synchronized PubWeiboDataCache getInstance() {
        if (instance == null) {
            instance = new PubWeiboDataCache();
        }
        return instance;
    }

    /**
     * 加载缓存的微博
     */
    public final void loadFromDatabase() {
        // 读取未发送成功的新闻
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("PubWeiBoDataCache-constructor") {

            @Override
            public void run() {
                // Locks the singleton so that merging stored posts cannot interleave with
                // synchronized adds, deletes or lookups on the same lists.
                synchronized (getInstance()) {
                    List<PubWeiboItem> weibos = new ArrayList<>();
                    // Both queries are scoped to the id of the currently logged-in user.
                    List<VideoWeibo> videoWeibos = database.queryVideoWeibos(UserInfoManager.getUserInfoId());
                    List<TextPicWeibo> textPicWeibos = database.queryTextPicWeibos(UserInfoManager.getUserInfoId());
                    if (!CollectionUtils.isEmpty(videoWeibos)) {
                        weibos.addAll(videoWeibos);
                    }
                    if (!CollectionUtils.isEmpty(textPicWeibos)) {
                        weibos.addAll(textPicWeibos);
                    }
                    if (!CollectionUtils.isEmpty(weibos)) {
                        for (final PubWeiboItem weibo : weibos) {
                            if (weibo == null) {
                                continue;
                            }
                            // A stored post is skipped when a post with the same id is already
                            // held, for example one added through addWeibo before loading ran.
                            boolean exist = ListItemUtils.anyMatch(pubWeiboItems, new Func1<PubWeiboItem, Boolean>() {
                                @Override
                                public Boolean call(PubWeiboItem pubWeiboItem) {
                                    if (pubWeiboItem == null) {
                                        return false;
                                    }
                                    return StringUtil.isEqualNonEmpty(pubWeiboItem.id, weibo.id);
                                }
                            });
                            if (exist) {
                                continue;
                            }
                            pubWeiboItems.add(weibo);
                        }
                    }
                    // The second pass builds an Item for every held post that has none yet. For
                    // example, if the database holds A and B and A was already added, only B is
                    // appended to pubWeiboItems, and only B gets a new Item.
                    if (!CollectionUtils.isEmpty(pubWeiboItems)) {
                        for (final PubWeiboItem weibo : pubWeiboItems) {
                            boolean exist = ListItemUtils.anyMatch(cachedItems, new Func1<Item, Boolean>() {
                                @Override
                                public Boolean call(Item item) {
                                    if (item == null) {
                                        return false;
                                    }
                                    return StringUtil.isEqualNonEmpty(item.getId(), weibo.id);
                                }
                            });
                            if (exist) {
                                continue;
                            }
                            Item item = WeiboItemConverter.fillItem(null, weibo);
                            cachedItems.add(item);
                        }
                    }
                }
            }
        });
    }

    /**
     * 保存微博
     */
    public synchronized void addWeibo(PubWeiboItem weibo) {
        // Null is ignored, and so is any subtype other than VideoWeibo and TextPicWeibo.
        if (weibo == null) {
            return;
        }
        if (weibo instanceof VideoWeibo) {
            addVideoWeibo((VideoWeibo) weibo);
        } else if (weibo instanceof TextPicWeibo) {
            addTextPicWeibo((TextPicWeibo) weibo);
        }
    }

    /**
     * 保存视频微博
     */
    public final Item addVideoWeibo(VideoWeibo weibo) {
        if (weibo == null) {
            return null;
        }
        // When an Item already exists it is refilled in place, so the same object stays in
        // cachedItems and no duplicate post is added.
        Item oldItem = findCachedItem(weibo.id);

        Item item;
        if (oldItem == null) {
            item = WeiboItemConverter.fillVideoItem(null, weibo);
            pubWeiboItems.add(weibo);
            cachedItems.add(item);
        } else {
            item = WeiboItemConverter.fillVideoItem(oldItem, weibo);
        }
        // Both database writes run synchronously on the calling thread, unlike the writes in
        // deleteWeibo.
        database.updateItem(item);
        database.updateVideoWeibo(weibo);

        return item;
    }

    /**
     * 保存图文微博
     */
    public final Item addTextPicWeibo(TextPicWeibo weibo) {
        if (weibo == null) {
            return null;
        }

        Item item;
        Item oldItem = findCachedItem(weibo.id);
        // 重新填充
        if (oldItem == null) {
            oldItem = findCachedItem(weibo.id);
            item = WeiboItemConverter.fillTextPicItem(oldItem, weibo);
            pubWeiboItems.add(weibo);
            cachedItems.add(item);
        } else {
            item = WeiboItemConverter.fillTextPicItem(oldItem, weibo);
        }
        // Before saving, the Item and any related Item are marked not exposed, the footer and
        // publisher bar are hidden, and the Item is flagged as a fake write.
        item.setForceNotExposure("1");
        item.setFakeWrite(true);
        item.setShowWeiboFoot(0);
        item.setNeedShowPublisherBar(0);
        if (item.getRelation() != null && item.getRelation().item != null) {
            item.getRelation().item.setForceNotExposure("1");
            item.getRelation().item.setShowWeiboFoot(0);
            item.getRelation().item.setNeedShowPublisherBar(0);

            // The related Item's picture show type is chosen by whether that Item is itself a
            // video weibo.
            item.getRelation().item.setPicShowType(item.getRelation().item.isVideoWeiBo()
                    ? 35
                    : 34);
        }

        database.updateItem(item);
        database.updateTextPicWeibo(weibo);
        return item;
    }

    public synchronized void updateItemStatus(Item item) {
        // Only the status and the interaction data are copied onto the stored Item; its other
        // fields keep their stored values.
        if (item == null || database.getItem(item.getId()) == null) {
            return;
        }
        WeiboDBItem weibo = database.getItem(item.getId());

        if (weibo != null && weibo.getmItem() != null) {
            Item oldItem = weibo.getmItem();
            oldItem.setWeiboStatus(item.getWeiboStatus());
            oldItem.setInteraction(item.getInteraction());
            database.updateItem(oldItem);
        }
    }


    /**
     * Every entry with this id is removed from all three lists at once. Database removal is posted
     * to a background task and tries both post tables, because the post's type is not known here.
     */
    public synchronized void deleteWeibo(final String id) {
        if (id == null) {
            return;
        }
        for (Iterator<PubWeiboItem> it = pubWeiboItems.iterator(); it.hasNext(); ) {
            if (id.equals(it.next().id)) {
                it.remove();
            }
        }
        for (Iterator<Item> it = cachedItems.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (id.equals(item.getId())) {
                it.remove();
            }
        }
        for (Iterator<Item> it = publishedItems.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (id.equals(item.getId())) {
                it.remove();
            }
        }


        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("PubWeiBoDataCache-deleteWeiBo") {
            @Override
            public void run() {
                // 数据库内删除
                database.removeTextPicWeibo(id);
                database.removeVideoWeibo(id);
                database.removeItem(id);
            }
        });
    }

    /**
     * 按 id 查找已缓存的图文微博
     */
    @Override
    public synchronized TextPicWeibo createTextPicWeibo(String weiboId) {
        // Returns the first held post whose id matches and that is a text-picture post; a video
        // post with the same id is passed over and the search goes on.
        for (PubWeiboItem weibo : pubWeiboItems) {
            if (weibo.id.equals(weiboId)) {
                if (weibo instanceof TextPicWeibo) {
                    TextPicWeibo newVideo = (TextPicWeibo) weibo;
                    return newVideo;
                }
            }
        }
        return null;
    }

    /**
     * 按 id 查找已缓存的小视频微博
     */
    @Override
    public synchronized VideoWeibo createVideoWeibo(String weiboId) {
        for (PubWeiboItem weibo : pubWeiboItems) {
            if (weibo.id.equals(weiboId)) {
                if (weibo instanceof VideoWeibo) {
                    VideoWeibo newVideo = (VideoWeibo) weibo;
                    return newVideo;
                }
            }
        }
        return null;
    }

    /**
     * Published Items are checked first, so after publishing the lookup finds the Item under its
     * server id.
     */
    public synchronized Item findItem(String id, PubWeiboItem weiboItem) {
        Item item;
        item = findPublishedItem(id);
        if (item != null) {
            return item;
        }
        item = findCachedItem(id);
        return item;
    }

    /**
     * replaceItemId must run before video.id is overwritten, because it matches the cached Item by
     * the old local id. The old id is then kept in requestWeiboId.
     */
    public synchronized void onVideoPublished(VideoWeibo video, PublishWeiboResult result) {
        if (video == null || result == null) {
            return;
        }
        // The stored rows under the local id are deleted asynchronously; replaceItemId then saves
        // the Item again under its new id.
        database.deleteItemAsync(video.id);
        database.deleteVideoWeiboAsync(video.id);
        replaceItemId(video.id, result.getId(), result.getCId());
        video.requestWeiboId = video.id;
        video.id = result.getId();
    }

    /**
     * Same sequence as onVideoPublished, but it deletes from the text-picture table instead.
     */
    public synchronized void onTextPicPublished(TextPicWeibo video, PublishWeiboResult result) {
        if (video == null || result == null) {
            return;
        }
        database.deleteItemAsync(video.id);
        database.deleteTextPicWeiboAsync(video.id);
        replaceItemId(video.id, result.getId(), result.getCId());
        video.requestWeiboId = video.id;
        video.id = result.getId();
    }

    /**
     * Moves the first cached Item whose id equals oldId into publishedItems, keeping oldId as its
     * fake article id and saving it. For example, local id "L1" published as "S9" ends up with id
     * "S9" and fakeArticleId "L1".
     */
    public final void replaceItemId(String oldId, String newId, String commentId) {
        if (CollectionUtils.isEmpty(cachedItems)) {
            return;
        }
        for (Iterator<Item> it = cachedItems.iterator(); it.hasNext(); ) {
            Item it1 = it.next();
            // An Item with a null id would fail at this call; entries that are null themselves are
            // skipped.
            if (it1 != null && it1.getId().equals(oldId)) {
                it1.setFakeArticleId(it1.getId());
                it1.setId(newId);
                it1.setCommentid(commentId);
                database.updateItem(it1);
                it.remove();
                publishedItems.add(it1);
                // The loop stops after the first match, so any later duplicates stay in
                // cachedItems.
                break;
            }
        }
    }

    public synchronized String getItemId(PubWeiboItem item) {
        return item.id;
    }


    /**
     * Matches by the current id only, so after publishing, a local id no longer finds the moved
     * Item here.
     */
    public synchronized Item findCachedItem(String key) {
        for (Item item : cachedItems) {
            if (item == null) {
                continue;
            }
            if (item.getId().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only published Items are searched, matching their new server id.
     */
    public synchronized Item findPublishedItem(String key) {
        for (Item item : publishedItems) {
            if (item == null) {
                continue;
            }

            if (StringUtil.isEqualNonEmpty(item.getId(), key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Published Items match by their pre-publish fake article id, and cached Items match by their
     * current id. Either way, the local id given when the post was created still finds it, whether
     * or not publishing has finished.
     */
    public synchronized Item findItemByAnyId(String key) {
        for (Item item : publishedItems) {
            if (item == null) {
                continue;
            }

            if (StringUtil.isEqualNonEmpty(item.getFakeArticleId(), key)) {
                return item;
            }
        }

        for (Item item : cachedItems) {
            if (item == null) {
                continue;
            }
            if (StringUtil.isEqualNonEmpty(item.getId(), key)) {
                return item;
            }
        }
        return null;
    }
}
