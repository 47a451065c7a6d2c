/*
 * Keeps one shared map from an item's id to its VideoDataProvider, so code that holds only an Item
 * can find the provider stored for it. getInstance creates the shared instance on its first call.
 * putHolder, getHolder and removeHolder all key by ItemStaticMethod.safeGetId(item), so two Item
 * objects with the same id share one entry. Every method first asks PatchRedirectCenter for a
 * redirector and, when one comes back, hands the call to it instead of running its own body.
 */
package com.tencent.news.kkvideo.shortvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;

import java.util.HashMap;

public class ItemHolderCache {
    /**
     * Null until the first getInstance call creates it; later calls return this same object.
     */
    public static ItemHolderCache instance;
    /**
     * One provider per id: a second putHolder with an id already present replaces the earlier
     * provider.
     */
    public HashMap<String, VideoDataProvider> holders;

    public ItemHolderCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16854, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.holders = new HashMap<>();
    }

    public static ItemHolderCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16854, (short) 2);
        if (redirector != null) {
            return (ItemHolderCache) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new ItemHolderCache();
        }
        return instance;
    }

    public VideoDataProvider getHolder(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16854, (short) 5);
        if (redirector != null) {
            return (VideoDataProvider) redirector.redirect((short) 5, this, item);
        }
        // Returns null when nothing was put under this id, or after removeHolder removed it.
        return this.holders.get(ItemStaticMethod.safeGetId(item));
    }

    public void putHolder(Item item, VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16854, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item, videoDataProvider);
            return;
        }
        // Storing under the id, not the Item, lets a different Item object with the same id find
        // this provider later.
        this.holders.put(ItemStaticMethod.safeGetId(item), videoDataProvider);
    }

    public void removeHolder(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16854, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        this.holders.remove(ItemStaticMethod.safeGetId(item));
    }
}
