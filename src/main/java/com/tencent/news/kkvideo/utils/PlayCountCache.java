/*
 * Keeps play counts in memory under an outer string key, built from an id plus an optional sub
 * key, that maps to an inner map keyed by Integer. Writes go through putCountInKey, which stores
 * the value and then posts a change to the main thread, where each live DataListener gets
 * onDataUpdated. Reads go through getCountByKeys, which returns 0 when nothing is stored. The
 * ensure-min methods write only when the new count is larger. Listeners are held by WeakReference,
 * so a caller must keep its own strong reference or it stops getting updates. The lock byte array
 * guards the listener list, and one shared instance comes from getInstance.
 */
package com.tencent.news.kkvideo.utils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayCountCache {
    /**
     * Set lazily by getInstance; the static block leaves it null when no redirector is present.
     */
    public static PlayCountCache instance;
    // 总计数
    public Map<String, Map<Integer, Object>> counts;
    /**
     * An empty array that only serves as the monitor for the listener list.
     */
    public byte[] lock = null;
    public ArrayList<WeakReference<DataListener>> listeners = null;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34);
        } else {
            // Without a redirector the shared instance starts null and is built on the first
            // getInstance call.
            instance = null;
        }
    }

    public static PlayCountCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 16);
        if (redirector != null) {
            return (PlayCountCache) redirector.redirect((short) 16);
        }
        // Created on first use; later calls return the same object.
        if (instance == null) {
            instance = new PlayCountCache();
        }
        return instance;
    }

    public PlayCountCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        listeners = new ArrayList<>();
        lock = new byte[0];
        counts = new HashMap<String, Map<Integer, Object>>();
    }

    /**
     * 向缓存中添加数据
     *
     * @param id      key值
     * @param index   子key
     * @param strTime value值
     */
    public final int putCount(String id, Integer index, int strTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, new Object[]{this, id, index, Integer.valueOf(strTime)});
        }
        // Passing a null sub key makes the outer key just the id, so this writes to the same slot
        // that getCountByKey reads.
        return putCountInKey(id, null, index, strTime);
    }

    /**
     * 向缓存中添加带子key的数据，并通知监听者
     *
     * @param id      key值
     * @param index   子key
     * @param strTime value值
     */
    public final int putCountInKey(String id, String key, Integer index, int strTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, id, key, index, Integer.valueOf(strTime));
        }
        // A null id or index stores nothing and notifies no one, but the given value is still
        // returned as if it had been written.
        if (id == null || index == null) {
            return strTime;
        }
        // An empty id makes buildKey return null, so the inner map is null and nothing is stored,
        // yet listeners are still notified below.
        Map<Integer, Object> map = (Map<Integer, Object>) getOrCreateInnerMap(counts, buildKey(id, key));
        if (map != null) {
            map.put(index, strTime);
        }
        // 通知变化
        postNotify(id, key, index, strTime);
        return strTime;
    }

    /**
     * 获取缓冲的数据
     *
     * @param id Key值
     * @return 播放数
     */
    public final Integer getCountByKey(String id, Integer defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, id, defaultValue);
        }
        // The second argument is passed on as the inner map key, not used as a fallback value:
        // getCount uses 4 and getSimpleCount uses 1 to pick different slots.
        return getCountByKeys(id, null, defaultValue);
    }

    public final Integer getCountByKeys(String id, String key, Integer defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, id, key, defaultValue);
        }
        // Reading also creates an empty inner map for a new outer key, as a side effect of
        // getOrCreateInnerMap.
        Integer result = (Integer) getMapValue(getOrCreateInnerMap(counts, buildKey(id, key)), defaultValue);
        // A missing id, outer key or inner slot all come back as 0.
        if (result == null) {
            return 0;
        }
        return result;
    }

    public final String buildKey(String id, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, id, key);
        }
        // Keys combine as id, or id + "_" + key, so "v1" with sub key "hd" becomes "v1_hd"; an
        // empty id gives null, which the map helpers treat as no slot.
        if (StringUtil.isEmpty(id)) {
            return null;
        }
        if (StringUtil.isEmpty(key)) {
            return id;
        }
        return id + "_" + key;
    }

    /**
     * @param outerMap 外部Map
     * @param outerKey 外部key
     * @return 内部map，不存在时创建
     */
    @Nullable
    public final Map getOrCreateInnerMap(Map outerMap, Object outerKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 5);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 5, this, outerMap, outerKey);
        }
        if (outerMap == null || outerKey == null) {
            return null;
        }
        // A missing key and a key mapped to null both count as absent, so a new inner map replaces
        // the null entry.
        Object innerMap = getMapValue(outerMap, outerKey);
        if (innerMap == null) {
            innerMap = new HashMap<>();
            outerMap.put(outerKey, innerMap);
        }
        return (Map) getMapValue(outerMap, outerKey);
    }


    /**
     * 直接获取内部value
     */
    @Nullable
    public final Object getMapValue(Map map, Object key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, map, key);
        }
        // Checks containsKey and a non-null value before returning, so null covers a null map, a
        // null key, an absent key and a stored null.
        if (map != null && key != null && map.containsKey(key) && map.get(key) != null) {
            return map.get(key);
        }
        return null;
    }

    /**
     * 根据id从缓存中获取数据
     *
     * @param id key
     */
    public int getCount(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this, id);
        }
        // Reads the inner slot 4 for this id, with no sub key.
        return getCountByKey(id, 4);
    }

    /**
     * 根据id从缓存中获取数据
     *
     * @param id key
     */
    public int getSimpleCount(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this, id);
        }
        // Reads the inner slot 1 for this id.
        return getCountByKey(id, 1);
    }

    /**
     * 根据id从缓存中获取数据
     *
     * @param id key
     */
    public String getCountText(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this, id);
        }
        // Always gives a number as text; an unknown id gives "0".
        return String.valueOf(getSimpleCount(id));
    }

    /**
     * 仅当新计数大于已有计数时才写入
     * @param id key
     * @param playCount 要设置的计数
     * @return 当前的计数
     */
    public int ensureMinCount(String id, int playCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, this, id, playCount);
        }
        // Uses slot 1, the same slot that getSimpleCount and incrementVideoCount use.
        return ensureMinCountWithDefault(id, 1, playCount);
    }

    /**
     * 仅当新计数大于已有计数时才写入
     * @param id key
     * @param playCount 要设置的计数
     */
    public int ensureMinCountDefault(String id, int playCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 28);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 28, this, id, playCount);
        }
        // Uses slot 4, the same slot that getCount reads.
        return ensureMinCountWithDefault(id, 4, playCount);
    }

    /**
     * @param playCount 要设置的计数
     */
    public final int ensureMinCountWithDefault(String id, int defaultValue, int playCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14,
                    new Object[]{this, id, Integer.valueOf(defaultValue), Integer.valueOf(playCount)});
        }
        return ensureKeyMinCount(id, null, defaultValue, playCount);
    }

    // 新计数更大时才写入，否则返回已有计数
    public final int ensureKeyMinCount(String id, String key, int defaultValue, int playCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, id, key, Integer.valueOf(defaultValue), Integer.valueOf(playCount));
        }
        // The stored value under the built key at inner slot defaultValue is compared with
        // playCount. For example, stored 10 and playCount 15 writes 15 and returns 15; playCount 8
        // writes nothing and returns 10.
        int originalCount = getCountByKey(buildKey(id, key), defaultValue);
        if (isGreater(originalCount, playCount)) {
            return putCount(id, defaultValue, playCount);
        } else {
            return originalCount;
        }
    }

    public final boolean isGreater(int a, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12,
                    new Object[]{this, Integer.valueOf(a), Integer.valueOf(b)});
        }
        // True only when the second argument is strictly larger, so an equal count is never
        // rewritten and triggers no notification.
        return b > a;
    }

    /**
     * 播放计数自增1，以视频vid为key
     * @return 当前播放值
     */
    public int incrementVideoCount(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 29);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 29, this, item);
        }
        // A null item, or a video weibo item that is not audited, is not counted.
        if (item == null || (item.isVideoWeiBo() && !item.isWeiBoAudited())) {
            return 0;
        }
        int count = getSimpleCount(item.getVideoVid());
        // Only a count already above zero is incremented: stored 41 becomes 42 and 42 is returned.
        // An id with no stored count stays unset and gives 0.
        return count > 0 ? putCount(item.getVideoVid(), 1, count + 1) : 0;
    }

    public final synchronized void postNotify(final String id, final String key, final int index, final Object timeStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, id, key, Integer.valueOf(index), timeStr);
            return;
        }
        // Listener callbacks always run later on the main thread, even when the write happens
        // there, so callers cannot assume listeners have run when putCountInKey returns.
        AppUtil.runOnMainThread(() -> notifyListeners(id, key, index, timeStr));
    }

    private void notifyListeners(String id, String key, int index, Object timeStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, id, key, Integer.valueOf(index), timeStr);
            return;
        }
        // Holding the lock while iterating keeps addListener and removeListener from changing the
        // list during the loop; references whose target was collected are skipped.
        synchronized (lock) {
            if (listeners != null && listeners.size() > 0) {
                for (WeakReference<DataListener> item : listeners) {
                    if (item != null) {
                        DataListener temp = item.get();
                        if (temp != null) {
                            temp.onDataUpdated(id, key, index, timeStr);
                        }
                    }
                }
            }
        }
    }

    public synchronized void addListener(DataListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, listener);
            return;
        }
        synchronized (lock) {
            if (listeners == null || listener == null) {
                return;
            }
            // Scans for the same object by identity and removes cleared references along the way,
            // so the list is pruned each time a listener is added.
            boolean exist = false;
            if (listeners.size() > 0) {
                WeakReference ref;
                Iterator<WeakReference<DataListener>> it = listeners.iterator();
                while (it.hasNext()) {
                    ref = it.next();
                    if (ref != null && ref.get() != null) {
                        if (ref.get() == listener) {
                            exist = true;
                            break;
                        }
                    } else {
                        it.remove();
                    }
                }
            }
            // A listener already in the list is not added twice, so it is notified only once per
            // change.
            if (!exist) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }


    public synchronized void removeListener(DataListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26176, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, listener);
            return;
        }
        synchronized (lock) {
            if (listeners == null || listener == null) {
                return;
            }
            if (listeners.size() > 0) {
                WeakReference ref;
                Iterator<WeakReference<DataListener>> it = listeners.iterator();
                // Removes every entry that refers to this exact object; cleared references are
                // left for addListener to prune.
                while (it.hasNext()) {
                    ref = it.next();
                    if (ref == null || ref.get() == null) {
                        continue;
                    }
                    if (ref.get() == listener) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Receives the outer id, the sub key (possibly null), the inner slot and the stored value; it
     * is always called on the main thread.
     */
    public interface DataListener {
        /**
         * 数据更新
         */
        void onDataUpdated(String id, String key, int index, Object timeStr);
    }
}
