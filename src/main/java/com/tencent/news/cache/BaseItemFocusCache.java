/*
 * Adapts the generic AbsFocusCache to models of type Item. Base-class hooks are routed to
 * Item-specific methods: createModel goes to newItem, getModelTitle to getItemTitle,
 * getModelPriority to getItemPriority, sync to onItemChanged and onFocusChanged to saveItem.
 * Subclasses therefore customise behaviour by overriding the Item versions, and they must supply
 * getCacheKey. Membership checks read the inherited models map, whose keys are focus ids. addItem,
 * removeItem, containsId and postWriteBack are synchronized on the instance, so they do not
 * interleave with each other. Each method defers to a PatchRedirectCenter redirector when one is
 * registered.
 */
package com.tencent.news.cache;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.TNRequest;

import java.lang.reflect.Type;
import java.util.Queue;

abstract public class BaseItemFocusCache extends AbsFocusCache {

    public BaseItemFocusCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public synchronized void postWriteBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
        } else {
            // Announces a change to list views: a ListWriteBackEvent of type 3 whose message is
            // the subclass's cache key, for example "hot_trace" for HotTraceFocusCache.
            ListWriteBackEvent.create(3).setMessage(getCacheKey()).post();
        }
    }

    /**
     * Hook called from sync with the old and new values cast to Item. The base body only consults
     * the redirector, so subclasses override it to react to changes.
     */
    public void onItemChanged(String key, Item oldValue, Item newValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, key, oldValue, newValue);
        }
    }

    public abstract String getCacheKey();

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public synchronized boolean containsId(String modelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, modelId);
        } else if (models.size() <= 0) {
            return false;
        } else {
            for (String id : models.keySet()) {
                if (id != null && id.equals(modelId)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public void onFocusChanged(BaseFocusKmmModel model, boolean writeBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, model, Boolean.valueOf(writeBack)});
            return;
        }
        saveItem((Item) model, writeBack);
    }

    /**
     * Target of onFocusChanged. Outside the redirector the base version does nothing, so
     * persisting a changed item is left to overriding subclasses.
     */
    public void saveItem(Item item, boolean writeBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, item, Boolean.valueOf(writeBack)});
        }
    }

    /**
     * Called by createModel; override it to return a different Item for the id.
     */
    public Item newItem(String modelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 9);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 9, this, modelId);
        }
        return new Item(modelId);
    }

    // Only acts on items that are already in the cache.
    public synchronized void addItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item);
            return;
        }
        // A null or non-Item model yields "" from getFocusId, which fails the containsId check
        // unless an empty id is stored, and the method returns here.
        String itemId = getFocusId(item);
        if (!containsId(itemId)) {
            return;
        }
        if (!StringUtil.isEmpty(itemId)) {
            // putItem is given null and 0L here; removeItem passes -1L instead.
            putItem(item, null, 0L);
        }
    }

    /**
     * Default priority 0 for every item. getModelPriority forwards here, so subclasses override
     * this to rank items.
     */
    public int getItemPriority(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, item);
        }
        return 0;
    }

    public String getItemTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, item);
        } else if (item != null) {
            return item.getTitle();
        } else {
            return "";
        }
    }

    // Only acts on items that are not yet in the cache.
    public synchronized void removeItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        String itemId = getFocusId(item);
        // Empty ids are ignored; otherwise the item is written with -1L.
        if (!StringUtil.isEmpty(itemId) && !containsId(itemId)) {
            putItem(item, null, -1L);
        }
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public BaseFocusKmmModel createModel(String modelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 19);
        if (redirector != null) {
            return (BaseFocusKmmModel) redirector.redirect((short) 19, this, modelId);
        }
        // Models created here come from newItem, so they are Items, as the casts in sync,
        // getModelTitle and getModelPriority expect.
        return newItem(modelId);
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public Type getListType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 8);
        if (redirector != null) {
            return (Type) redirector.redirect((short) 8, this);
        }
        // The anonymous TypeToken subclass keeps the generic Queue<Item> at runtime, which Gson
        // needs so that it builds Item elements rather than plain maps when reading the cache
        // list.
        return new TypeToken<Queue<Item>>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25558, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BaseItemFocusCache.this);
                }
            }
        }.getType();
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public String getFocusId(BaseFocusKmmModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, model);
        } else if (model instanceof Item) {
            return ((Item) model).getId();
        } else {
            return "";
        }
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public void sync(String key, BaseFocusKmmModel oldValue, BaseFocusKmmModel newValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, key, oldValue, newValue);
        } else {
            onItemChanged(key, (Item) oldValue, (Item) newValue);
        }
    }

    public int getModelPriority(BaseFocusKmmModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this, model);
        }
        return getItemPriority((Item) model);
    }

    /**
     * Follower count of an item model (0 for none).
     */
    @Override
    public int getModelSubCount(BaseFocusKmmModel model) {
        return model instanceof Item ? ((Item) model).followNum : 0;
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public String getModelTitle(BaseFocusKmmModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this, model);
        }
        return getItemTitle((Item) model);
    }

    /**
     * Empty hooks for the start and success of a network sync; subclasses may override them.
     */
    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public void onSyncStart(TNRequest request, String modelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, request, modelId);
        }
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public void onSyncSuccess(String oldValue, String newValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25559, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, oldValue, newValue);
        }
    }
}
