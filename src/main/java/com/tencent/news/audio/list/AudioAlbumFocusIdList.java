/*
 * Keeps the user's album listening records as an ordered list of album id strings in memory and
 * mirrors it to a JSON file through FocusListCache. Each change made by add, insert, remove or
 * replace goes through syncToDisk, which publishes a FocusListChangedEvent on RxBus and then
 * writes the whole list. loadFromCache reads the file on a background scheduler and merges the
 * result on the main thread. replaceFocusIds takes over the list from a full set of ids, and on
 * the first merge after construction or clear it moves pendingId to the front. Every method first
 * hands the call to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.audio.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.JsonCache.JsonCacheBase;
import com.tencent.news.cache.JsonCache.JsonCacheObject;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.schedulers.NewsSchedulers;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 专辑收听记录
 */
public class AudioAlbumFocusIdList {
    /**
     * Order is meaningful: insertFocusId and the pendingId step in replaceFocusIds put entries at
     * chosen positions, and the list is written to disk in this order.
     */
    public List<String> focusIds;//专辑id
    /**
     * Used only by replaceFocusIds while loaded is false; it is reset to "" once applied and again
     * by clear.
     */
    public String pendingId;//首次合并时置顶的id
    /**
     * Stays false until the first replaceFocusIds call; clear sets it back so the next replace
     * again applies pendingId.
     */
    public boolean loaded;
    public FocusListCache cache;

    public AudioAlbumFocusIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        focusIds = new ArrayList<>();
        pendingId = "";
        loaded = false;
        cache = new FocusListCache();
    }

    public void addFocusId(String focusId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, focusId);
            return;
        }
        // An id already present is ignored with no disk write and no event; otherwise it is
        // appended at the end.
        if (!focusIds.contains(focusId)) {
            focusIds.add(focusId);
            syncToDisk();
        }
    }

    public void insertFocusId(int index, String focusId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, index, focusId);
            return;
        }
        // The duplicate check runs before the index is used, so an existing id returns quietly
        // even for an index that List.add would reject. For new ids the index must be between 0
        // and the size: with [a, b], insertFocusId(0, c) gives [c, a, b].
        if (!focusIds.contains(focusId)) {
            focusIds.add(index, focusId);
            syncToDisk();
        }
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Clearing does not go through syncToDisk; the cache is cleared through its own method and
        // the event is published here. Resetting loaded and pendingId makes the next
        // replaceFocusIds count as a first merge.
        focusIds.clear();
        cache.clear();
        loaded = false;
        pendingId = "";
        RxBus.getDefault().publish(new FocusListChangedEvent());
    }

    public void removeFocusId(String focusId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, focusId);
            return;
        }
        // List.remove drops only the first match and returns false when the id is absent, in which
        // case nothing is written.
        if (focusIds.remove(focusId)) {
            syncToDisk();
        }
    }

    public boolean contains(String focusId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, focusId);
        }
        return focusIds.contains(focusId);
    }

    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return focusIds.isEmpty();
    }

    public void loadFromCache(Runnable callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, callback);
            return;
        }
        // The cache read runs on a heavy background scheduler, and the result is delivered on the
        // main thread, so the merge into focusIds happens there.
        Observable.fromCallable(new Callable() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22913, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, AudioAlbumFocusIdList.this);
                        }
                    }

                    @Override
                    public Object call() throws Exception {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22913, (short) 3);
                        if (redirector != null) {
                            return redirector.redirect((short) 3, this);
                        }
                        return loadFocusList();
                    }

                    public FocusListCacheObject loadFocusList() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22913, (short) 2);
                        if (redirector != null) {
                            return (FocusListCacheObject) redirector.redirect((short) 2, this);
                        }
                        // The cached object may be null; applyCache accepts that.
                        return cache.getCached();
                    }
                })
                .subscribeOn(NewsSchedulers.createHeavyScheduler("AudioAlbumFocusIdCache-Init"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22912, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, AudioAlbumFocusIdList.this, callback);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22912, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, o);
                            return;
                        }
                        applyCache((FocusListCacheObject) o);
                    }

                    public void applyCache(FocusListCacheObject o) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22912, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, o);
                            return;
                        }
                        // Cached ids are appended after those already in memory: with [x] in
                        // memory and [y, x] on disk, the result is [x, y]. This merge neither
                        // writes to disk nor sets loaded.
                        if (o != null && !CollectionUtils.isEmpty(o.focusSet)) {
                            log("加载本地收听记录, size:%d, ids:%s", CollectionUtils.countOf(o.focusSet), o.focusSet);
                            // Cached ids already present in memory are skipped, so the list keeps
                            // no duplicates after loading.
                            for (String id : o.focusSet) {
                                if (!focusIds.contains(id)) {
                                    focusIds.add(id);
                                }
                            }
                        }
                        // The event and the callback run even when nothing was loaded, so callers
                        // can rely on the callback to mark the end of loading.
                        RxBus.getDefault().publish(new FocusListChangedEvent());
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
    }

    /**
     * 收听记录合并：传入非空时全量覆盖当前列表，
     * 首次合并时把pendingId置顶。
     */
    public void replaceFocusIds(Collection<String> focusIds, boolean isFromCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, focusIds, Boolean.valueOf(isFromCache)});
            return;
        }
        // Null or empty input wipes the list only when it comes from the cache; otherwise the
        // current list is kept as it is.
        if (CollectionUtils.isEmpty(focusIds)) {
            if (isFromCache) {
                this.focusIds.clear();
            }
        } else {
            // Non-empty input replaces the list wholesale and is taken as given, without a
            // duplicate check.
            this.focusIds.clear();
            this.focusIds.addAll(focusIds);
        }
        // On the first merge pendingId moves to the front: input [a, b, c] with pendingId b gives
        // [b, a, c], and pendingId then becomes "".
        if (!loaded && !StringUtil.isEmpty(pendingId)) {
            this.focusIds.remove(pendingId);
            this.focusIds.add(0, pendingId);
            pendingId = "";
        }
        // The list is written, and loaded set to true, on every call, even when the input was
        // empty and nothing changed.
        syncToDisk();
        loaded = true;
    }

    public final void syncToDisk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        log("【同步到磁盘】当前关注列表：size:%d, %s", CollectionUtils.countOf(focusIds), focusIds);
        // Listeners are notified before the write is issued. The cache object wraps the same
        // focusIds list instance rather than a snapshot of it.
        RxBus.getDefault().publish(new FocusListChangedEvent());
        cache.update(new FocusListCacheObject(focusIds));
    }

    public final void log(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22917, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, format, args);
            return;
        }
        AudioLogger.getInstance().info("FocusList", format, args);
    }

    /**
     * Stores FocusListCacheObject as JSON in the file audioAlbumFocus.json under the directory
     * from CacheDirs.getUserDir.
     */
    public static class FocusListCache extends JsonCacheBase<FocusListCacheObject> {

        public FocusListCache() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22916, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public Class<?> getObjectClass() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22916, (short) 3);
            if (redirector != null) {
                return (Class<?>) redirector.redirect((short) 3, this);
            }
            return FocusListCacheObject.class;
        }

        @Override
        public String getCachePath() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22916, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return CacheDirs.getUserDir().addFilePart("audioAlbumFocus.json").getPath();
        }
    }

    /**
     * Carries no data, so subscribers must read the list again; it is published by clear,
     * syncToDisk and loadFromCache.
     */
    public static class FocusListChangedEvent {
        public FocusListChangedEvent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22914, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }


    public static class FocusListCacheObject extends JsonCacheObject {
        private static final long serialVersionUID = 81354077835726147L;

        /**
         * Holds whatever collection was passed in; syncToDisk passes the live focusIds list.
         */
        public Collection<String> focusSet;

        public FocusListCacheObject(Collection<String> focusSet) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22915, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, focusSet);
                return;
            }
            this.focusSet = focusSet;
        }
    }

}
