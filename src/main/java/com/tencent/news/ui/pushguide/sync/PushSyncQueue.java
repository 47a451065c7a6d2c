/*
 * Keeps sync items in two collections, a FIFO pending queue and a sync list, and reports whether
 * either holds an item of type order with a given id. hasOrder locks the instance and checks
 * pendingQueue, then syncList, through containsItem.
 */
package com.tencent.news.ui.pushguide.sync;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class PushSyncQueue {
    public Queue<SyncItem> pendingQueue;
    public List<SyncItem> syncList;

    public PushSyncQueue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4057, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // When the constructor is redirected, the early return leaves pendingQueue and
            // syncList unset.
            return;
        }
        pendingQueue = new LinkedList<>();
        syncList = new ArrayList<>();
    }

    /**
     * Inner non-static class, so each item needs an enclosing PushSyncQueue instance to be
     * created.
     */
    public class SyncItem {

        public String id;

        public String type;

        public String getType() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4056, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            // Null becomes empty, so containsItem can call equals on the result without a null
            // check.
            return StringUtil.nullToEmpty(this.type);
        }

        public String getId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4056, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return StringUtil.nullToEmpty(this.id);
        }
    }

    public synchronized boolean hasOrder(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4057, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, str);
        }
        // Short-circuits: syncList is searched only when pendingQueue has no match. For example,
        // an item with id 42 and type order makes hasOrder("42") true, while type view with the
        // same id does not.
        return containsItem(this.pendingQueue, str, "order") || containsItem(this.syncList, str, "order");
    }

    public final boolean containsItem(Collection<SyncItem> collection, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4057, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, collection, str, str2);
        }
        // An empty collection yields false without iterating.
        if (CollectionUtils.isEmpty(collection)) {
            return false;
        }
        for (SyncItem item : collection) {
            // Null items are skipped, and a null str never matches because equals(null) is false.
            if (item != null && item.getId().equals(str) && item.getType().equals(str2)) {
                return true;
            }
        }
        return false;
    }
}
