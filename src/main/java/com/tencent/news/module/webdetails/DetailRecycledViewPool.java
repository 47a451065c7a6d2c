/*
 * Caps how many spare holders the news detail list keeps per view type, and keeps weak references
 * to chosen holders in a static map shared by every instance of this pool. Holders recycled
 * through putRecycledView are recorded when their type is resIdA007, and putItemViewHolder records
 * one when its type matches an item's cell type. getRecycledView and resetRecycledViewType clear
 * that type's entry, so getCachedViewHolder can only yield a holder that is still in the pool.
 */
package com.tencent.news.module.webdetails;

import android.annotation.SuppressLint;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.commentlist.CommentViewTypes;
import com.tencent.news.list.framework.BaseRecycledViewPool;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.ui.resource.AdResourceProvider;
import com.tencent.news.ui.view.NewsDetailCellPreload;
import com.tencent.news.vip.VipResIdsC;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 新闻详情页的 RecycledViewPool
 */
public class DetailRecycledViewPool extends BaseRecycledViewPool {

    // 按类型保存 ViewHolder 的弱引用
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, WeakReference<RecyclerView.ViewHolder>> viewHolderCache = new HashMap();

    public DetailRecycledViewPool() {
        // With cell preloading on, only resId140 gets an explicit cap of eight; every other type
        // keeps whatever limit the base pool applies by default.
        if (NewsDetailCellPreload.INSTANCE.isEnable()) {
            setMaxRecycledViews(NewsListResourceIds.resId140, 8);
        } else {
            setMaxRecycledViews(ResourceIdBlockA.resIdB022, 2);
            setMaxRecycledViews(ResourceIdBlockA.resIdB019, 2);
            setMaxRecycledViews(ResourceIdBlockA.resIdC003, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdB020, 2);
            setMaxRecycledViews(NewsListResourceIds.resId140, 6);
            setMaxRecycledViews(NewsListResourceIds.resId152, 6);
            setMaxRecycledViews(NewsListResourceIds.resId124, 1);
            setMaxRecycledViews(NewsListResourceIds.resId123, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdC021, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdB003, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdF011, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdE008, 1);
            setMaxRecycledViews(VipResIdsC.vipResIdC_11, 1);
            setMaxRecycledViews(VipResIdsC.vipResIdC_13, 1);
            setMaxRecycledViews(VipResIdsC.vipResIdC_8, 1);
            setMaxRecycledViews(VipResIdsC.vipResIdC_20, 1);

            setMaxRecycledViews(ResourceIdBlockA.resIdA022, 1);
            setMaxRecycledViews(NewsListResourceIds.resId088, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdC001, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdA023, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdD007, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdD015, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdD001, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdD013, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdD011, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdF006, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdF026, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdB023, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdA015, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdC002, 1);

            setMaxRecycledViews(ResourceIdBlockA.resIdF015, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdF017, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdF019, 1);

            setMaxRecycledViews(CommentViewTypes.commentViewType, 1);
            setMaxRecycledViews(ResourceIdBlockA.resIdA007, 1);

            // 广告服务提供的视图类型
            setAdRecycledViewMax(AdResourceProvider::getLeftMargin, 1);
            setAdRecycledViewMax(AdResourceProvider::getTitleTextSize, 1);
            setAdRecycledViewMax(AdResourceProvider::getSubtitleTextSize, 1);
            setAdRecycledViewMax(AdResourceProvider::getIconSize, 2);
            setAdRecycledViewMax(AdResourceProvider::getButtonHeight, 2);
            setAdRecycledViewMax(AdResourceProvider::getTopMargin, 1);
        }
    }

    // 取出后清除该类型的缓存引用
    @Override
    public synchronized RecyclerView.ViewHolder getRecycledView(int type) {
        // Super is called first so the holder is fetched before its cache entry is cleared; the
        // entry is cleared even when the pool had none of that type and returns null.
        RecyclerView.ViewHolder holder = super.getRecycledView(type);
        removeCachedViewHolder(type);
        return holder;
    }

    @Override
    public int getRecycledViewCount(int type) {
        return super.getRecycledViewCount(type);
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        super.putRecycledView(scrap);
        // Runs after the pool has taken the holder; only resIdA007 holders actually get recorded.
        cacheViewHolder(scrap);
    }

    /**
     * Sets this type's limit to zero and clears its cache entry; putItemViewHolder later raises
     * the limit back to one for its holder's type.
     */
    public void resetRecycledViewType(int viewType) {
        setMaxRecycledViews(viewType, 0);
        removeCachedViewHolder(viewType);
    }

    /**
     * Returns null both when the type has no entry and when the entry was nulled by
     * removeCachedViewHolder or its holder was garbage-collected.
     */
    public RecyclerView.ViewHolder getCachedViewHolder(int type) {
        WeakReference<RecyclerView.ViewHolder> weakReference = viewHolderCache.get(type);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void cacheViewHolder(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        int viewType = holder.getItemViewType();
        // A newer resIdA007 holder replaces the previous reference, so the map holds at most one
        // per type.
        if (viewType == ResourceIdBlockA.resIdA007) {
            viewHolderCache.put(viewType, new WeakReference<>(holder));
        }
    }

    public final void cacheViewHolderForItem(RecyclerView.ViewHolder holder, Item item) {
        if (holder == null) {
            return;
        }
        int viewType = holder.getItemViewType();
        // The holder is recorded only if its own type equals the cell type that WebCellViewTypes
        // derives from the item; otherwise the map is left unchanged.
        if (viewType == WebCellViewTypes.getCellViewType(item)) {
            viewHolderCache.put(viewType, new WeakReference<>(holder));
        }
    }

    public void putItemViewHolder(RecyclerView.ViewHolder holder, Item item) {
        // The limit is set to one first, overriding any earlier cap for this type, including zero
        // from resetRecycledViewType. super.putRecycledView is called directly, so cacheViewHolder
        // is skipped and the item-based check decides caching.
        setMaxRecycledViews(holder.getItemViewType(), 1);
        super.putRecycledView(holder);
        cacheViewHolderForItem(holder, item);
    }

    public final void removeCachedViewHolder(int type) {
        if (type == ResourceIdBlockA.resIdA007) {
            // For resIdA007 the key stays with a null value, which getCachedViewHolder treats like
            // a missing entry; H5 cell types are removed outright, and any other type is left as
            // is.
            viewHolderCache.put(type, null);
        } else if (WebCellViewTypes.isH5CellViewType(type)) {
            viewHolderCache.remove(type);
        }
    }

    public final void setAdRecycledViewMax(Function<AdResourceProvider, Integer> function, int max) {
        final AdResourceProvider provider = Services.get(AdResourceProvider.class);
        // If no ad service is registered nothing is capped; otherwise the function's result from
        // the provider is used as the view type to limit.
        if (provider != null) {
            int viewType = function.apply(provider);
            setMaxRecycledViews(viewType, max);
        }
    }
}
