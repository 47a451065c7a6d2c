/*
 * Pre-binds list view holders on the shared background thread and serves them to RecyclerView as a
 * ViewCacheExtension. preBind posts a task that groups a position-to-item map by view type. That
 * task makes one ViewHolderPrebinder per type on first use and lets it prebind that type's items.
 * Later, on the UI thread, getViewForPositionAndType returns the itemView of a holder cached for
 * the requested position and type. Both threads use the holders SparseArray, so each read or write
 * of its entries locks on it; reset, also run on every data change, empties it and drops queued
 * tasks.
 */
package com.tencent.news.framework.list.prebind;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.api.PreBinder;
import com.tencent.news.framework.list.prebind.api.PreBindHost;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.NoPreloadCell;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 预绑定缓存，按条目类型缓存预绑定的 ViewHolder
 */
public class PreBindViewCache extends RecyclerView.ViewCacheExtension implements PreBinder, RecyclerViewEx.DataChangeObserver {

    //<editor-fold desc="Constructor">
    public SparseArray<ViewHolderPrebinder> holders;
    /**
     * Comes from PreBindThread.getHandler, so all instances post to one Handler and one queue.
     */
    public Handler handler;

    public   PreBindViewCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        holders = new SparseArray<>();
        handler = PreBindThread.getHandler();
    }
    //</editor-fold>

    // 供匿名内部类调用
    public static Map accessGroupByViewType(PreBindViewCache cache, Map map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 10);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 10, cache, map);
        }
        return cache.groupByViewType(map);
    }

    // 供匿名内部类调用
    public static ViewHolderPrebinder accessGetOrCreateHolder(PreBindViewCache cache, int viewType, ListItemHolder itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 11);
        if (redirector != null) {
            return (ViewHolderPrebinder) redirector.redirect((short) 11, cache, viewType, itemHolder);
        }
        return cache.getOrCreateHolder(viewType, itemHolder);
    }

    /**
     * RecyclerView asks this extension for a view before it looks in its own pool. A null result
     * sends it down its normal path of recycling or creating the holder.
     */
    @Nullable
    @Override
    @UiThread
    public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2,
                    new Object[]{this, recycler, Integer.valueOf(position), Integer.valueOf(type)});
        }
        // There is no prebinder for this type until a preBind task has met an item of it since the
        // last reset.
        ViewHolderPrebinder holder = getHolder(type);
        if (holder == null) return null;

        BaseViewHolder baseViewHolder = holder.takeCachedViewHolder(position);
        if (baseViewHolder != null) {
            if (AppUtil.isDebugMode()) {
                PreBindLogger.logDebug("Extension", baseViewHolder.getData2(), "尝试获取自定义缓存" + baseViewHolder);
            }
            // The flag is set on the holder before its view is returned to RecyclerView.
            baseViewHolder.loadedFlag = true;
            return baseViewHolder.itemView;
        }
        return null;
    }

    @Override
    public void onChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Cached holders are tied to positions and items that a data change can invalidate, so the
        // whole cache is dropped.
        reset();
    }

    @Override
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Runs under the same lock the pre-bind thread takes in getOrCreateHolder, so an entry
        // cannot be added while the array is being emptied.
        synchronized (holders) {
            for (int i = 0; i < holders.size(); i++) {
                holders.valueAt(i).clearCaches();
            }
            holders.clear();
        }
        // The handler is shared through PreBindThread, so this removes every pending task posted
        // to it, including those from other instances.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only posts work and returns at once. itemsByPosition is read later on the background thread,
     * so the caller's map is still in use after the call.
     */
    @UiThread
    @Override
    public void preBind(final Context context, final Map<Integer, ListItemHolder> itemsByPosition, final PreBindHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, itemsByPosition, host);
            return;
        }
        handler.post(new Runnable() {
            // 匿名类构造时的补丁入口
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26112, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, PreBindViewCache.this, itemsByPosition, context, host);
                }
            }

            @Override
            public void run() {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26112, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                final Map<Integer, Map<Integer, ListItemHolder>> groupedItemsByType =
                        PreBindViewCache.accessGroupByViewType(PreBindViewCache.this, itemsByPosition);
                for (final Integer viewType : groupedItemsByType.keySet()) {
                    final Map<Integer, ListItemHolder> items = groupedItemsByType.get(viewType);
                    // A type appears only when at least one item was put under it, so this check
                    // guards against a null or empty group.
                    if (!CollectionUtils.isEmptyMap(items)) {
                        //该类型的全部模型都采用相同的预绑定策略
                        final ListItemHolder itemHolder = items.values().iterator().next();
                        // The first item in the group decides shouldPreBind for the type, and only
                        // when its prebinder is first created. Later items and later calls reuse
                        // that decision until reset.
                        PreBindViewCache.accessGetOrCreateHolder(PreBindViewCache.this, viewType, itemHolder)
                                .prebindViewHolders(context, items, host);
                    }
                }
            }
        });
    }

    /**
     * 按照itemType分组
     */
    @NonNull
    public final Map<Integer, Map<Integer, ListItemHolder>> groupByViewType(Map<Integer, ListItemHolder> itemsByPosition) {
        // Example: positions {3: type 0x7f0a0001, 5: type 0x7f0a0001, 6: type 2} give {0x7f0a0001:
        // {3, 5}}. Type 2 fails the high-byte test and is skipped. Each group is a LinkedHashMap,
        // so positions keep the iteration order of the input map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, this, itemsByPosition);
        }
        Map<Integer, Map<Integer, ListItemHolder>> groupedItems = new HashMap<>();

        for (Map.Entry<Integer, ListItemHolder> entry : itemsByPosition.entrySet()) {
            Integer position = entry.getKey();
            ListItemHolder itemHolder = entry.getValue();
            //不支持对NoPreloadCell预加载
            if (!(itemHolder instanceof NoPreloadCell)) {
                // 只处理应用资源 id 形式（0x7fxxxxxx）的条目类型
                boolean isSystemItemType = (itemHolder.getViewType() & 0xff000000) != 0x7f000000;
                if(isSystemItemType) continue;

                int viewType = itemHolder.getViewType();
                if (groupedItems.get(viewType) == null) {
                    groupedItems.put(viewType, new LinkedHashMap<Integer, ListItemHolder>());
                }
                groupedItems.get(viewType).put(position, itemHolder);
            }
        }

        return groupedItems;
    }

    public final boolean shouldPreBind(ListItemHolder itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, itemHolder);
        }
        // Consulted only from getOrCreateHolder, when the prebinder for a type is created.
        return PreBindPolicy.isPreBindEnabled(itemHolder);
    }

    @NonNull
    public final ViewHolderPrebinder getOrCreateHolder(int viewType, ListItemHolder itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 8);
        if (redirector != null) {
            return (ViewHolderPrebinder) redirector.redirect((short) 8, this, viewType, itemHolder);
        }
        // The check and the put share one lock, so two tasks cannot create two prebinders for the
        // same type.
        synchronized (holders) {
            if (holders.indexOfKey(viewType) < 0) {
                holders.put(viewType, new ViewHolderPrebinder(shouldPreBind(itemHolder)));
            }
            return holders.get(viewType);
        }
    }

    @Nullable
    public final ViewHolderPrebinder getHolder(int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26113, (short) 7);
        if (redirector != null) {
            return (ViewHolderPrebinder) redirector.redirect((short) 7, this, viewType);
        }
        // Returns null for a type that has no prebinder since the last reset.
        synchronized (holders) {
            return holders.get(viewType);
        }
    }
}
