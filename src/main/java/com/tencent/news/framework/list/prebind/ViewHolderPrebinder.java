/*
 * Builds and binds list view holders ahead of display, keyed by adapter position, so that a later
 * takeCachedViewHolder call on the UI thread can hand one out ready-made. prebindViewHolders first
 * moves holders whose positions left the data into a spare map and moves returning ones back. For
 * each uncached position it then takes a spare holder, a pooled one or a new one from the host.
 * The holder is attached to fresh LayoutParams by reflection and stored with distance-based
 * eviction. The two maps are capped separately, and the lock guards the steps that pick and remove
 * across them.
 */
package com.tencent.news.framework.list.prebind;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.api.PreBindHost;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.EmptyViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ViewHolderPrebinder {

    /**
     * cachedHolders maps positions in the current data to holders prepared for them. spareHolders
     * keeps holders whose positions dropped out of the data, and those holders can be reused for
     * any position.
     */
    public Map<Integer, BaseViewHolder> cachedHolders;
    public Map<Integer, BaseViewHolder> spareHolders;
    public Object lock;
    // 最大缓存holder个数
    public int maxCacheSize;
    public boolean trackTiming;

    public ViewHolderPrebinder(boolean trackTiming) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, trackTiming);
            return;
        }
        cachedHolders = new ConcurrentHashMap<>();
        spareHolders = new ConcurrentHashMap<>();
        lock = new Object();
        // The cap of five applies to each map separately, and only through putWithEviction; it is
        // enforced only when a map holds exactly this many entries.
        maxCacheSize = 5;
        this.trackTiming = trackTiming;
    }

    /**
     * 通过反射把 ViewHolder 写入 itemView 的 LayoutParams（mViewHolder 字段）中。
     * Grid/StaggeredGrid 的 LayoutParams 中该字段位于父类。
     */
    public final boolean attachViewHolder(RecyclerView.LayoutManager layoutManager, @NonNull BaseViewHolder child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, layoutManager, child);
        }
        // Without a layout manager there is no way to build matching LayoutParams, so the holder
        // is reported as not attached.
        if (layoutManager == null) {
            return false;
        }
        // There are three cases. Missing params get the manager's defaults, params the manager
        // rejects are converted with generateLayoutParams, and compatible params are reused as
        // they are.
        ViewGroup.LayoutParams lp = child.itemView.getLayoutParams();
        RecyclerView.LayoutParams targetLp;
        if (lp == null) {
            targetLp = layoutManager.generateDefaultLayoutParams();
            child.itemView.setLayoutParams(targetLp);
        } else if (!isCompatibleLayoutParams(layoutManager, lp)) {
            targetLp = layoutManager.generateLayoutParams(lp);
            child.itemView.setLayoutParams(targetLp);
        } else {
            targetLp = (RecyclerView.LayoutParams) lp;
        }
        try {
            Field viewHolderField;
            // The lookup uses getDeclaredField, which does not search superclasses. Grid and
            // staggered params therefore look one class up, and any other subclass of
            // RecyclerView.LayoutParams fails the lookup and returns false.
            if (targetLp instanceof GridLayoutManager.LayoutParams || targetLp instanceof StaggeredGridLayoutManager.LayoutParams) {
                viewHolderField = targetLp.getClass().getSuperclass().getDeclaredField("mViewHolder");
            } else {
                viewHolderField = targetLp.getClass().getDeclaredField("mViewHolder");
            }
            viewHolderField.setAccessible(true);
            viewHolderField.set(targetLp, child);
            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return false;
        }
    }

    /**
     * 判断 LayoutParams 能否直接被该 LayoutManager 使用。
     */
    public final boolean isCompatibleLayoutParams(RecyclerView.LayoutManager layoutManager, ViewGroup.LayoutParams lp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, layoutManager, lp);
        }
        // Params that are not RecyclerView.LayoutParams are never compatible. Otherwise, the
        // layout manager's own checkLayoutParams decides.
        return lp instanceof RecyclerView.LayoutParams && layoutManager.checkLayoutParams((RecyclerView.LayoutParams) lp);
    }

    @WorkerThread
    public void prebindViewHolders(Context ctx, Map<Integer, ListItemHolder> listItemHolders, PreBindHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ctx, listItemHolders, host);
            return;
        }
        // Stale holders move to the spare map before restoration, so a holder whose position has
        // come back is served from cachedHolders by the containsKey check below.
        recycleStaleHolders(listItemHolders);
        restoreSpareHolders(listItemHolders);
        for (int position : listItemHolders.keySet()) {
            if (!cachedHolders.containsKey(position)) {
                ListItemHolder listItemHolder = listItemHolders.get(position);
                try {
                    BaseViewHolder holder;
                    // A spare holder is taken from whichever key the iterator yields first, and
                    // its view type is not compared with this position's.
                    synchronized (lock) {
                        if (!spareHolders.isEmpty()) {
                            holder = spareHolders.remove(spareHolders.keySet().iterator().next());
                        } else {
                            holder = null;
                        }
                    }
                    if (holder == null) {
                        if (host.getRecyclerView() == null) {
                            continue;
                        }
                        // If no spare holder is free, the RecyclerView's pool is tried for this
                        // view type, then the host is asked to create one. An empty placeholder
                        // holder is dropped, and the position is skipped.
                        RecyclerView.RecycledViewPool pool = host.getRecyclerView().getRecycledViewPool();
                        if (listItemHolder != null) {
                            RecyclerView.ViewHolder vh = pool.getRecycledView(listItemHolder.getViewType());
                            if (vh instanceof BaseViewHolder) {
                                holder = (BaseViewHolder) vh;
                            }
                        }
                        if (holder == null) {
                            holder = host.getHolder(listItemHolder.getViewType());
                        }

                        if (holder instanceof EmptyViewHolder) {
                            holder = null;
                        }
                    }
                    if (holder == null) {
                        continue;
                    }
                    // Binding, its timing report and the position8 update all run only when
                    // trackTiming is set; otherwise the holder is cached unbound.
                    if (trackTiming) {
                        int subItemType = host.getItemType(position);
                        long bindStartTime = SystemClock.elapsedRealtime();
                        host.bindItem(holder, listItemHolder, subItemType);
                        PreBindReporter.reportBindCost(SystemClock.elapsedRealtime() - bindStartTime, listItemHolder);
                        holder.position8 = subItemType;
                    }
                    listItemHolder.setPosition(position);
                    PreBindLogger.logDebug("Trigger", listItemHolder, "预获取ViewHolder：" + holder);
                    // attach 失败时丢弃这个 ViewHolder
                    if (attachViewHolder(host.getRecyclerView().getLayoutManager(), holder)) {
                        putWithEviction(cachedHolders, position, holder);
                    }
                } catch (Throwable throwable) {
                    PreBindLogger.logError("Trigger", listItemHolder, "doViewHolderPreBind", throwable);
                    PreBindReporter.reportBindError(listItemHolder, throwable);
                }
            }
        }
    }

    @UiThread
    public BaseViewHolder takeCachedViewHolder(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 2);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 2, this, position);
        }
        // The cached holder is preferred over a spare one at the same position, and the holder
        // handed out is removed, so each holder is returned at most once.
        synchronized (lock) {
            if (cachedHolders.get(position) != null) {
                return cachedHolders.remove(position);
            } else if (spareHolders.get(position) != null) {
                return spareHolders.remove(position);
            } else {
                return null;
            }
        }
    }

    /**
     * 放入缓存，缓存已满时移除距离 position 最远的一项
     */
    public final void putWithEviction(Map<Integer, BaseViewHolder> map, int position, BaseViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, map, Integer.valueOf(position), holder});
            return;
        }
        if (holder == null) {
            return;
        }
        // The entry farthest from the new position is evicted. For example, with keys 1 to 5 and
        // position 8, the distances are 7, 6, 5, 4 and 3, so key 1 goes. Ties keep the first key
        // met, because the comparison is strict.
        if (map.size() == maxCacheSize) {
            int evictPosition = -1;
            int maxDistance = 0;
            int diff;
            for (int p : map.keySet()) {
                diff = p - position;
                if (Math.abs(diff) > maxDistance) {
                    maxDistance = Math.abs(diff);
                    evictPosition = p;
                }
            }
            // When the position already exists as a key, an entry is still evicted before the put
            // replaces it, so the map shrinks by one.
            map.remove(evictPosition);
        }
        map.put(position, holder);
    }

    public void clearCaches() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The two maps are cleared one after the other without taking the lock.
        cachedHolders.clear();
        spareHolders.clear();
    }

    /**
     * 把不在当前数据中的缓存移入备用缓存
     */
    public final void recycleStaleHolders(Map<Integer, ListItemHolder> listItemHolders) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listItemHolders);
            return;
        }
        // Positions are collected first and moved afterwards. Each move goes through
        // putWithEviction, so a full spare map may drop its farthest holder to make room.
        Set<Integer> toBeRemovedPositions = new HashSet<>();
        for (int position : cachedHolders.keySet()) {
            if (!listItemHolders.containsKey(position)) {
                toBeRemovedPositions.add(position);
            }
        }
        for (int position : toBeRemovedPositions) {
            putWithEviction(spareHolders, position, cachedHolders.remove(position));
        }
    }

    /**
     * 把备用缓存中重新出现在当前数据里的项移回缓存
     */
    public final void restoreSpareHolders(Map<Integer, ListItemHolder> listItemHolders) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26111, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listItemHolders);
            return;
        }
        // Matching spare holders return to the positions they were bound for, and a full
        // cachedHolders map evicts its farthest entry to take each one.
        Set<Integer> toBeRestored = new HashSet<>();
        for (int position : spareHolders.keySet()) {
            if (listItemHolders.containsKey(position)) {
                toBeRestored.add(position);
            }
        }
        for (int position : toBeRestored) {
            putWithEviction(cachedHolders, position, spareHolders.remove(position));
        }
    }
}
