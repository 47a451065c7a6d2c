/*
 * Keeps the user's followed tags as a tag-specific AbsFocusCache. It supplies what the base class
 * needs for tags: the tag name as each item's id, a per-user JSON file path, a Gson list type of
 * TagItem, and building items from JSON. Follow and unfollow changes go to the server through
 * SubscribeApi.syncTagSub, and each step is logged through FocusLog under the prefix set in init.
 * A snapshot of the list is also copied into the shared MyFocusCache data. Every method first asks
 * PatchRedirectCenter for a redirector; when one is returned, its result is used and the body
 * below is skipped.
 */
package com.tencent.news.ui.tag.cache;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.SubscribeApi;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.topic.TagItem;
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
     * Set lazily by getInstance under the class lock; the public constructor can still create
     * further instances that are separate from this one.
     */
    public static TagFocusCache instance;

    public TagFocusCache() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Synchronized so that two threads making the first call together end up sharing one instance
     * rather than creating two.
     */
    public static synchronized TagFocusCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 2);
        if (redirector != null) {
            return (TagFocusCache) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new TagFocusCache();
        }
        return instance;
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The tag is assigned before super.init(), so base initialization already sees "TagCache";
        // the log prefixes built in this class also read it.
        tag = "TagCache";
        super.init();
    }
    @Override
    public String getCacheFilePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        // The parts are joined as-is and only one separator is added. For example, cacheDir "/c/",
        // user dir "u/" and suffix "_1" give "/c/TagCache/u/_1.json", so cacheDir must already end
        // with a separator.
        String fileSuffix = MyFocusCache.getUserFileSuffix();
        return cacheDir + "TagCache" + File.separator + getUserDirPath() + fileSuffix + ".json";
    }

    @Override
    public void saveToMyFocusData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The focus items are copied into a new ArrayList so the MyFocusData tag list is not the
        // cache's own collection; the disk write then runs asynchronously.
        MyFocusData data = MyFocusCache.getInstance().getCacheData();
        data.setTagList(new ArrayList<>(getFocusItems()));
        MyFocusCache.getInstance().writeCacheToDiskAsync(data);

    }

    @Override
    public String getFocusId(BaseFocusKmmModel item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, item);
        }
        // Any model that is not a TagItem gets the empty id, so all such models share the same id
        // "".
        if (item instanceof TagItem) {
            return ((TagItem) item).getTagname();
        }
        return "";
    }

    @Override
    public Type getListType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 17);
        if (redirector != null) {
            return (Type) redirector.redirect((short) 17, this);
        }
        // The anonymous TypeToken subclass keeps the full Queue<TagItem> generic type at runtime
        // for Gson; its initializer runs its own redirector check with the outer cache.
        Type type = new TypeToken<Queue<TagItem>>() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(27981, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, TagFocusCache.this);
                }
            }
        }.getType();
        return type;
    }

    @Override
    public int getCacheVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // Fixed at 1 and reported to the base class as this cache's version.
        return 1;
    }

    @Override
    public void onSyncStart(TNRequest request, String mixString){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, request, mixString);
            return;
        }
        // A null request is ignored; otherwise the request's "add" and "del" body parameters are
        // logged under a prefix that includes mixString.
        if (request != null) {
            FocusLog.logWarning(tag + "-sync" + "-" + mixString, "subtagids:" + request.getConfig().getBodyParams("add") + " canceltagids:" + request.getConfig().getBodyParams("del"));
        }
    }

    @Override
    public void onSyncSuccess(String subKey, String cancelSubKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, subKey, cancelSubKey);
            return;
        }
        FocusLog.logWarning(tag + "-sync" + "-OK", String.format(AbsFocusCache.SYNC_FORMAT, subKey, cancelSubKey));
    }

    @Override
    public void onFocusChanged(BaseFocusKmmModel item, boolean isSub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, item, Boolean.valueOf(isSub)});
            return;
        }
        // The model is cast to TagItem, so any other model type throws ClassCastException; the
        // call itself only logs.
        updateSubscription((TagItem) item, isSub);
    }

    public void syncTagSubscription(String type, TagItem subModels, TagItem cancelSubModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, type, subModels, cancelSubModel);
            return;
        }
        // A missing side is sent as an empty string. For example, subscribing to "A" with no
        // cancel gives syncTagSub(type, "A", "").
        String subKeys = "";
        String cancelSubKey = "";
        if (subModels != null) {
            subKeys = subModels.getTagname();
        }
        if (cancelSubModel != null) {
            cancelSubKey = cancelSubModel.getTagname();
        }
        // This cache is passed as the response handler, and the log line below runs right after
        // submit without waiting for the reply.
        SubscribeApi.syncTagSub(type, subKeys, cancelSubKey).response(this).submit();
        FocusLog.logWarning(tag + "doSync", "subKeys:" + subKeys + ", cancelSubKey:" + cancelSubKey);
    }

    public TagItem createTagItem(String itemJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 18);
        if (redirector != null) {
            return (TagItem) redirector.redirect((short) 18, this, itemJson);
        }
        // The raw JSON string is handed to the TagItem constructor; createModel reaches the base
        // class through this method.
        return new TagItem(itemJson);
    }

    public void updateSubscription(TagItem item, boolean isSubscribed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, item, Boolean.valueOf(isSubscribed)});
            return;
        }
        // Only the direction of the change and the tag name are logged; no cached state is touched
        // here.
        if (isSubscribed) {
            FocusLog.logWarning(tag+ "-doSub", "subTagids:" + getFocusId(item));
        } else {
            FocusLog.logWarning(tag + "-doCancelSub", "cancelSubTagids:" + getFocusId(item));
        }
    }

    public String getTagName(TagItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, item);
        }
        // A null item yields "" here, and getSubCount yields 0, instead of throwing.
        if (item != null) {
            return item.getTagname();
        }
        return "";
    }

    public int getSubCount(TagItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, item);
        }
        if (item != null) {
            return item.subCount;
        }
        return 0;
    }

    @Override
    public BaseFocusKmmModel createModel(String itemJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 20);
        if (redirector != null) {
            return (BaseFocusKmmModel) redirector.redirect((short) 20, this, itemJson);
        }
        return createTagItem(itemJson);
    }

    @Override
    public void sync(String type, BaseFocusKmmModel subModels, BaseFocusKmmModel cancelSubModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, type, subModels, cancelSubModel);
            return;
        }
        // Both models are cast to TagItem; a null passes the cast and becomes an empty key in
        // syncTagSubscription.
        syncTagSubscription(type, (TagItem) subModels, (TagItem) cancelSubModel);
    }

    @Override
    public int getModelSubCount(BaseFocusKmmModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this, model);
        }
        // The cast fails on non-TagItem models, while a null model reaches getSubCount and returns
        // 0.
        return getSubCount((TagItem) model);
    }

    @Override
    public String getModelTitle(BaseFocusKmmModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27982, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this, model);
        }
        return getTagName((TagItem) model);
    }
}
