/*
 * Keeps a JSON-backed list of live tips in the user cache directory at live/tipsv2.json, shared
 * through one static instance. addTip holds the instance's lock while it picks the in-memory list,
 * falls back to the list read from disk, or starts a new list when both are missing or empty, then
 * appends the tip and writes the result through update. A tip is skipped when a stored entry's
 * item has the same non-null id.
 */
package com.tencent.news.live.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.JsonCache.JsonCacheBase;
import com.tencent.news.live.cache.obj.LiveTipsCacheObject;
import com.tencent.news.live.model.ItemHolder;
import com.tencent.news.storage.dir.app.AppDir;
import com.tencent.news.storage.file.app.AppFileInfo;
import com.tencent.news.utils.io.CacheDirs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveTipsCache extends JsonCacheBase {
    /**
     * Built by the static initializer; it stays null when a redirector takes over that
     * initializer, and getInstance then returns whatever the redirector gives.
     */
    public static final LiveTipsCache INSTANCE;
    /**
     * Guards addTip's read, check, append and update sequence, so two threads cannot read the same
     * list and lose one of their additions.
     */
    public Object lock;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            INSTANCE = null;
        } else {
            INSTANCE = new LiveTipsCache();
        }
    }

    public LiveTipsCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            this.lock = new Object();
        }
    }

    public static LiveTipsCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 2);
        return redirector != null ? (LiveTipsCache) redirector.redirect((short) 2) : INSTANCE;
    }

    @Override
    public String getCachePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 5);
        return redirector != null ? (String) redirector.redirect((short) 5, (Object) this) : ((AppFileInfo) ((AppDir) CacheDirs.getUserDir().addSegment("live")).addFilePart("tipsv2.json")).getPath();
    }

    @Override
    public Class<?> getObjectClass() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 6);
        return redirector != null ? (Class) redirector.redirect((short) 6, (Object) this) : LiveTipsCacheObject.class;
    }

    /**
     * True only when the new tip's item id is non-null and equals the id of some stored tip's
     * item. A null tip, a missing or empty list, or a new tip with no item or id gives false, so
     * that tip is added; stored tips without an item are passed over.
     */
    public final boolean isDuplicate(ItemHolder addTip, LiveTipsCacheObject liveTipsCacheObject) {
        List<ItemHolder> ls;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) this, (Object) addTip, (Object) liveTipsCacheObject)).booleanValue();
        }
        if (addTip == null || liveTipsCacheObject == null || (ls = liveTipsCacheObject.data) == null || ls.size() <= 0) {
            return false;
        }
        Iterator<ItemHolder> it = liveTipsCacheObject.data.iterator();
        while (it.hasNext()) {
            ItemHolder tip = it.next();
            if (!(addTip.item == null || addTip.item.getId() == null || tip.item == null || !addTip.item.getId().equals(tip.item.getId()))) {
                return true;
            }
        }
        return false;
    }

    public void addTip(ItemHolder addTip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6308, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) addTip);
            return;
        }
        synchronized (this.lock) {
            // Prefer the in-memory copy, then the one on disk, else start a new list
            LiveTipsCacheObject liveTipsCacheObject = (LiveTipsCacheObject) getCached();
            // An in-memory copy whose list is empty counts the same as no copy, so the disk copy
            // is read next.
            if (liveTipsCacheObject == null || liveTipsCacheObject.data == null || liveTipsCacheObject.data.size() <= 0) {
                LiveTipsCacheObject liveTipsCacheObject2 = (LiveTipsCacheObject) loadFromDisk();
                // Example: with nothing in memory and nothing on disk, the result is a new list
                // holding only addTip, and no duplicate check is needed.
                if (liveTipsCacheObject2 == null || liveTipsCacheObject2.data == null || liveTipsCacheObject2.data.size() <= 0) {
                    LiveTipsCacheObject liveTipsCacheObject3 = new LiveTipsCacheObject();
                    liveTipsCacheObject3.data = new ArrayList();
                    liveTipsCacheObject3.data.add(addTip);
                    update(liveTipsCacheObject3);
                } else if (!isDuplicate(addTip, liveTipsCacheObject2)) {
                    liveTipsCacheObject2.data.add(addTip);
                    update(liveTipsCacheObject2);
                }
            } else if (!isDuplicate(addTip, liveTipsCacheObject)) {
                liveTipsCacheObject.data.add(addTip);
                update(liveTipsCacheObject);
            }
        }
    }
}
