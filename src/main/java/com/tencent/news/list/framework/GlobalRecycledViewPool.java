/*
 * Keeps one shared RecyclerView view-holder pool per Context, kept in a static map keyed by the
 * context's hash code, and logs every reuse and recycle with the number of holders left.
 * RecyclerAdapter2 is an adapter with no items that exists only to create view holders outside a
 * RecyclerView, either through a supplied creator or through ListFrameworkAdapter. Each pool also
 * lazily builds a single-thread scheduler, and clearAll empties and forgets every pool.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.view.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class GlobalRecycledViewPool extends BaseRecycledViewPool {

    public interface ViewHolderCreator {
        BaseViewHolder<?> create(ViewGroup parent, int viewType);
    }

    public static class RecyclerAdapter2 extends RecyclerView.Adapter {
        public Context context;

        public ViewHolderCreator creator;

        @NonNull
        public BaseViewHolder prepareViewHolder(@NonNull Context context, int viewType) {
            this.context = context;
            return (BaseViewHolder) createViewHolder(null, viewType);
        }

        @NonNull
        public BaseViewHolder prepareViewHolderWithGroup(@NonNull Context context, ViewGroup parent, int viewType) {
            // The creator is not reset here, so one set by an earlier prepareViewHolderWithCreator
            // call still takes precedence.
            this.context = context;
            return (BaseViewHolder) createViewHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder prepareViewHolderWithCreator(@NonNull Context context, ViewGroup parent, int viewType,
                                                           ViewHolderCreator creator) {
            this.context = context;
            this.creator = creator;
            return (BaseViewHolder) createViewHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
            return creator != null ? creator.create(parent, viewType) : ListFrameworkAdapter.createHolder(context, parent, viewType);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDefaultViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // With no items, this adapter never binds anything and serves only to create holders.
            return 0;
        }

        public void bindItem(BaseViewHolder holder, int position) {

        }
    }

    public interface PoolMarker {
    }

    public static final HashMap<String, GlobalRecycledViewPool> instances = new HashMap<>();

    /**
     * 统计首次ViewPool拿缓存，到preCreate开始耗时
     */
    public long createStartTime = 0;
    /**
     * 首次加载，只计时一次
     */
    public boolean firstFetch = true;

    public volatile Scheduler scheduler;

    public static GlobalRecycledViewPool getInstance(Context context) {
        if (context == null) {
            return null;
        }

        // Pools are keyed by the string form of the hash code, so two contexts with equal hash
        // codes share one pool.
        String key = String.valueOf(context.hashCode());
        GlobalRecycledViewPool recycledViewPool = instances.get(key);
        if (recycledViewPool == null) {
            recycledViewPool = new GlobalRecycledViewPool();
            instances.put(key, recycledViewPool);
        }
        return recycledViewPool;
    }

    public GlobalRecycledViewPool() {
    }

    @Override
    public synchronized RecyclerView.ViewHolder getRecycledView(int viewType) {
        // The gap since createStartTime is logged once, on the first fetch from this pool.
        if (firstFetch) {
            firstFetch = false;
            logError("============ 首次触发 ViewPool#getRecycledView，距离preCreate开始耗时：%d ms ============"
                    , System.currentTimeMillis() - createStartTime);
        }
        RecyclerView.ViewHolder result = super.getRecycledView(viewType);
        if (AppUtil.isDebugMode() && result instanceof BaseViewHolder) {
            ((BaseViewHolder) result).onVisibleChanged(true);
        }
        if (result != null) {
            // Each lookup is logged as a hit, with the holder and the count left for its type, or
            // as a miss.
            logDebug("[reuse] %s，类型：%d，缓存剩余 %d 个", describeHolder(result), viewType, getRecycledViewCount(viewType));
        } else {
            logDebug("[reuse] %d 类型，未命中", viewType);
        }
        return result;
    }

    @Override
    public int getRecycledViewCount(int viewType) {
        return super.getRecycledViewCount(viewType);
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        super.putRecycledView(scrap);
        logDebug("[recycle] %s，类型：%d，缓存剩余 %d 个", describeHolder(scrap), scrap.getItemViewType(), getRecycledViewCount(scrap.getItemViewType()));
    }

    @Override
    public void setMaxRecycledViews(int viewType, int max) {
        super.setMaxRecycledViews(viewType, max);
    }

    public Scheduler getScheduler() {
        ensureScheduler();
        return scheduler;
    }

    public final void ensureScheduler() {
        if (scheduler == null) {
            synchronized (this) {
                // Double-checked locking on the volatile field ensures only one executor is ever
                // built per pool.
                if (scheduler == null) {
                    // The executor runs one thread with a queue of 128. DiscardPolicy silently
                    // drops any task offered while the queue is full, and the idle thread exits
                    // after 30 seconds.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30,
                            TimeUnit.SECONDS, new ArrayBlockingQueue<>(128), ThreadEx.newThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
                    executor.allowCoreThreadTimeOut(true);
                    scheduler = Schedulers.from(executor);
                }
            }
        }
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    public static void clearAll() {
        for (Map.Entry<String, GlobalRecycledViewPool> entry : instances.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                GlobalRecycledViewPool viewPool = entry.getValue();
                viewPool.clear();
            }
        }
        // After this, getInstance builds fresh empty pools for any context.
        instances.clear();
    }

    public static void logError(String format, Object... args) {
        try {
            AppEnv.getLogger().logFormatted(true, "GlobalRecycledViewPool", format, args);
        } catch (Exception e) {
            // If formatting the message fails, the raw format string is logged instead.
            AppEnv.getLogger().e("GlobalRecycledViewPool", "日志输出错误：" + format);
        }
    }

    public static void logDebug(String format, Object... args) {
        try {
            SLog.logFormatted("GlobalRecycledViewPool", format, args);
        } catch (Exception ignore) {
        }
    }

    public static Object describeHolder(RecyclerView.ViewHolder holder) {
        // This produces text such as "HolderName|tag:TagName", naming both the holder's class and
        // the class of its item view's tag.
        return ViewUtils.getObjectSimpleName(holder) + "|tag:" + ViewUtils.getObjectSimpleName(holder.itemView.getTag());
    }

}
