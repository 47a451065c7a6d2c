/*
 * Process-wide static store keyed by item id: one map holds Item objects, the other holds boolean
 * flags. putItem and putFlag write single entries, and a repeated id replaces the earlier value.
 * clearCaches empties both maps together.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 以id为Key的{@link Item}缓存及标记缓存
 */
public class ItemCache {

    public static Map<String, Item> itemCache;
    public static Map<String, Boolean> flagCache;

    static {
        // If a redirector answers for this id, it handles initialisation and the maps are not
        // created here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26904, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            itemCache = new HashMap();
            flagCache = new HashMap();
        }
    }

    /**
     * Both maps are cleared in one call, so items and flags never go out of step through this
     * method.
     */
    public static void clearCaches() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26904, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        itemCache.clear();
        flagCache.clear();
    }

    /**
     * Empty ids and null items are ignored rather than stored.
     */
    public static void putItem(String id, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26904, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, id, item);
        } else if (!StringUtil.isEmpty(id) && item != null) {
            itemCache.put(id, item);
        }
    }

    /**
     * Only an empty id is rejected; the flag may be true or false.
     */
    public static void putFlag(String id, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26904, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, id, flag);
        } else if (!StringUtil.isEmpty(id)) {
            flagCache.put(id, flag);
        }
    }
}
