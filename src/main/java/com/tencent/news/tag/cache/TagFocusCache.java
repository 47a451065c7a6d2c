/*
 * Keeps the user's followed tags as TagInfoItem models on top of AbsFocusCache and syncs changes
 * with the server. One lazily created instance listens for login events and starts a sync on one
 * event type. Subscribe and cancel calls go to the superclass's changeFocus and removeFocus. The
 * overrides supply models, ids, titles and counts, and sync sends subscribe and cancel tag ids
 * through doSync. The list is stored in a per-user file and is also copied into MyFocusCache's
 * data.
 */
package com.tencent.news.tag.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.SubscribeApi;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Queue;

public class TagFocusCache extends AbsFocusCache {
    /**
     * Set once by getInstance; the login subscription made in the constructor belongs to this
     * instance.
     */
    public static TagFocusCache instance;

    public TagFocusCache() {
        // Hot-patch hook: a registered patch replaces the body below
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The subscription is made as soon as the object is built; the handler is static and acts
        // on getInstance(), not on this object.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(loginEvent -> onLoginEvent(loginEvent));
    }

    /**
     * Synchronized so that concurrent first calls create one instance and one login subscription.
     */
    public static synchronized TagFocusCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 2);
        if (redirector != null) {
            return (TagFocusCache) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new TagFocusCache();
        }
        return instance;
    }

    public static void onLoginEvent(LoginEvent loginEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, loginEvent);
            return;
        }
        // Only eventType 4 starts a sync; other login events are ignored.
        if (loginEvent.eventType == 4) {
            getInstance().startSync();
        }
    }

    @Override
    public BaseFocusKmmModel createModel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 27);
        if (redirector != null) {
            return (BaseFocusKmmModel) redirector.redirect((short) 27, this, str);
        }
        // Any id string becomes a new TagInfoItem holding that id.
        return createTagItem(str);
    }

    public void doSync(String str, TagInfoItem tagInfoItem, TagInfoItem tagInfoItem2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str, tagInfoItem, tagInfoItem2);
            return;
        }
        String str2;
        // A null item is sent as an empty tag id, so one call can carry just a subscribe or just a
        // cancel.
        String str3 = "";
        if (tagInfoItem != null) {
            str2 = tagInfoItem.getTagId();
        } else {
            str2 = "";
        }
        if (tagInfoItem2 != null) {
            str3 = tagInfoItem2.getTagId();
        }
        // This cache handles the response. The log line is written right after submit, before any
        // reply arrives.
        SubscribeApi.setTagSubscription(str2, str3).response(this).submit();
        FocusLog.logWarning(this.tag + "doSync", "subKeys:" + str2 + ", cancelSubKey:" + str3);
    }

    @Override
    public Type getListType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 24);
        if (redirector != null) {
            return (Type) redirector.redirect((short) 24, this);
        }
        // The anonymous subclass records Queue<TagInfoItem> so that Gson can read the cached list
        // with its element type.
        return new TypeToken<Queue<TagInfoItem>>() {
            {
                // The initializer of the anonymous class checks its own redirect point, separate
                // from the method's.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26612, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TagFocusCache.this);
                }
            }
        }.getType();
    }

    @Override
    public String getFocusId(BaseFocusKmmModel baseFocusKmmModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, baseFocusKmmModel);
        }
        // Any other model yields the empty string as its id.
        if (baseFocusKmmModel instanceof TagInfoItem) {
            return ((TagInfoItem) baseFocusKmmModel).getTagId();
        }
        return "";
    }

    @Override
    public int getModelSubCount(BaseFocusKmmModel baseFocusKmmModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 32);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 32, this, baseFocusKmmModel);
        }
        // The cast throws for a model that is not a TagInfoItem; null passes the cast and
        // getSubCount returns 0.
        return getSubCount((TagInfoItem) baseFocusKmmModel);
    }

    @Override
    public String getModelTitle(BaseFocusKmmModel baseFocusKmmModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30, this, baseFocusKmmModel);
        }
        // A null model passes the cast and getTagName returns the empty string.
        return getTagName((TagInfoItem) baseFocusKmmModel);
    }

    public String getTagName(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, tagInfoItem);
        }
        if (tagInfoItem != null) {
            return tagInfoItem.getTagName();
        }
        return "";
    }

    public int getSubCount(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, tagInfoItem);
        }
        if (tagInfoItem != null) {
            return tagInfoItem.getSubCountInt();
        }
        return 0;
    }

    public boolean isItemSubscribed(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, tagInfoItem);
        }
        // Checks the item's id field; a null item, or a null or empty id, is reported as not
        // subscribed.
        if (tagInfoItem != null && !TextUtils.isEmpty(tagInfoItem.id)) {
            return isSubscribedId(tagInfoItem.id);
        }
        return false;
    }

    @Override
    public synchronized boolean isSubscribedId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, str);
        }
        // Takes this instance's lock around the superclass check.
        return super.isSubscribedId(str);
    }

    public synchronized void subscribeTag(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
            return;
        }
        // Calls go subscribeTag, then subscribeTagPair with no second id, then
        // subscribeTagWithTime with time 0, then changeFocus. Each method locks this instance, and
        // Java locks are reentrant, so the nested calls don't block.
        subscribeTagPair(str, null);
    }

    public synchronized void subscribeTagPair(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str, str2);
            return;
        }
        subscribeTagWithTime(str, str2, 0L);
    }

    public synchronized void subscribeTagWithTime(String str, String str2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, str, str2, Long.valueOf(j)});
            return;
        }
        // The new model holds only the id; it is passed to the superclass as a focus change to
        // true, together with str2.
        super.changeFocus(new TagInfoItem(str), true, str2);
    }

    public synchronized void cancelSubscribeItem(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, tagInfoItem);
            return;
        }
        // Removal is handed to the superclass with the caller's item as given.
        super.removeFocus(tagInfoItem);
    }

    public void onSubscribeItem(TagInfoItem tagInfoItem, String str, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, tagInfoItem, str, Long.valueOf(j)});
            return;
        }
        // This calls the superclass method directly. Calling this.putItem here would call back
        // into the override below without end.
        super.putItem(tagInfoItem, str, j);
    }

    @Override
    public void putItem(BaseFocusKmmModel baseFocusKmmModel, String str, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, baseFocusKmmModel, str, Long.valueOf(j)});
            return;
        }
        // Any call to putItem on this object goes through onSubscribeItem, which stores the item
        // through super.putItem.
        onSubscribeItem((TagInfoItem) baseFocusKmmModel, str, j);
    }

    @Override
    public void onFocusChanged(BaseFocusKmmModel baseFocusKmmModel, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, new Object[]{this, baseFocusKmmModel, Boolean.valueOf(z)});
            return;
        }
        // A focus change here only writes a log line, and the cast requires a TagInfoItem or null.
        syncSubscribe((TagInfoItem) baseFocusKmmModel, z);
    }

    @Override
    public void onSyncStart(TNRequest tNRequest, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, tNRequest, str);
            return;
        }
        // A null request is skipped; otherwise the log shows the request's subtpids and
        // canceltpids URL parameters.
        if (tNRequest != null) {
            FocusLog.logWarning(this.tag + "-sync-" + str, "subtpids:" + tNRequest.getConfig().getUrlParams("subtpids") + " canceltpids:" + tNRequest.getConfig().getUrlParams("canceltpids"));
        }
    }

    @Override
    public void sync(String str, BaseFocusKmmModel baseFocusKmmModel, BaseFocusKmmModel baseFocusKmmModel2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, str, baseFocusKmmModel, baseFocusKmmModel2);
            return;
        }
        // Both models must be TagInfoItem or null for the casts; doSync turns a null into an empty
        // tag id.
        doSync(str, (TagInfoItem) baseFocusKmmModel, (TagInfoItem) baseFocusKmmModel2);
    }

    @Override
    public void onSyncSuccess(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, str, str2);
            return;
        }
        // Formats the two strings with the superclass's shared SYNC_FORMAT pattern.
        FocusLog.logWarning(this.tag + "-sync-OK", String.format(AbsFocusCache.SYNC_FORMAT, str, str2));
    }

    @Override
    public void saveToMyFocusData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Copies the current focus items into a new list, stores it as the tag list in
        // MyFocusCache's data, and writes that data to disk asynchronously.
        MyFocusData collectCurrentData = MyFocusCache.getInstance().getCacheData();
        collectCurrentData.setNewTagList(new ArrayList<>(getFocusItems()));
        MyFocusCache.getInstance().writeCacheToDiskAsync(collectCurrentData);
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // tag must be set before the superclass setup runs, in case that setup reads it.
        this.tag = "NewTagCache";
        super.init();
    }

    @Override
    public String getCacheFilePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        String userFileSuffix = MyFocusCache.getUserFileSuffix();
        // One file per user: cacheDir, then NewTagCache, a separator, the user's directory path,
        // the user file suffix and .json.
        return this.cacheDir + "NewTagCache" + File.separator + getUserDirPath() + userFileSuffix + ".json";
    }

    public void syncSubscribe(TagInfoItem tagInfoItem, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, new Object[]{this, tagInfoItem, Boolean.valueOf(z)});
            return;
        }
        // z picks the log label: subscribe when true, cancel when false.
        if (z) {
            FocusLog.logWarning(this.tag + "-doSub", "subtpids:" + getFocusId(tagInfoItem));
        } else {
            FocusLog.logWarning(this.tag + "-doCancelSub", "cancelSubtpids:" + getFocusId(tagInfoItem));
        }
    }

    /**
     * Takes tags the server has already unsubscribed out of the cache, without sending them again
     * (the counterpart of update(list) for subscribed ones).
     */
    public void removeTags(java.util.List<? extends TagInfoItem> tags) {
        // A null list is ignored.
        if (tags == null) {
            return;
        }
        for (TagInfoItem tag : tags) {
            // Calls the superclass directly, so onSubscribeItem does not run for these items.
            super.putItem(tag, "", -1);
        }
    }

    public TagInfoItem createTagItem(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 25);
        if (redirector != null) {
            return (TagInfoItem) redirector.redirect((short) 25, this, str);
        }
        return new TagInfoItem(str);
    }

    @Override
    public int getMaxSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26613, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        // Fixed at 8 for this cache.
        return 8;
    }
}
