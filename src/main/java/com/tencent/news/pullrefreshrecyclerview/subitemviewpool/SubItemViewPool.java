/*
 * Caches detached child views so list items can reuse them instead of creating new ones, keyed
 * first by a class and then by the owning Activity. Views go in through either putRecycledView
 * overload, come out one at a time through getRecycledView, and are dropped by clearRecycledView
 * or when their Activity is destroyed. The synchronized methods and the destroy callback all lock
 * this object, so they never touch the nested maps at the same time. Storing, taking and clearing
 * return early when the injected enableSubItemViewPool flag is off.
 */
package com.tencent.news.pullrefreshrecyclerview.subitemviewpool;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.activitymonitor.ActivityLifecycleForwarder;
import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.pullrefreshrecyclerview.util.SLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 提供子元素View的缓存类
 */
public class SubItemViewPool {

    public static final String TAG = "SubItemViewPool";
    /**
     * Keyed by view class, then by Activity. Activity keys are weak, and the list of an Activity
     * that is not a LifecycleOwner is also dropped when that Activity is destroyed.
     */
    public HashMap<Class, WeakHashMap<Activity, List<View>>> viewPoolMap;

    /**
     * Starts empty; the per-class maps and per-Activity lists are created on demand by
     * getOrCreateViewList.
     */
    public SubItemViewPool() {
        viewPoolMap = new HashMap<Class, WeakHashMap<Activity, List<View>>>();
    }

    /**
     * The instance is built when this holder class is first loaded, so it is created once and
     * without locking.
     */
    public static class SingletonHolder {
        public static final SubItemViewPool INSTANCE = new SubItemViewPool();

        public static SubItemViewPool getInstance() {
            return INSTANCE;
        }
    }

    public static SubItemViewPool getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 检查回收子元素View
     */
    public void checkRecycleSubItemView(RecyclerView.ViewHolder holder) {
        // Only an item view whose tag implements ISubItemViewPoolProvider is asked to give back
        // its children; a null holder, a null item view or any other tag does nothing.
        if (null != holder && null != holder.itemView && holder.itemView.getTag() instanceof ISubItemViewPoolProvider) {
            ((ISubItemViewPoolProvider) holder.itemView.getTag()).recycleSubItemView();
        }
    }

    /**
     * 移除已销毁activity对应的View集合
     */
    public final void removeDestroyedViews() {
        // Sweeps every class key, not just the one being written, so stale Activity entries
        // anywhere in the pool are removed on each put.
        for (Map.Entry<Class, WeakHashMap<Activity, List<View>>> entry : viewPoolMap.entrySet())
        {
            WeakHashMap<Activity, List<View>> weakHashMap = entry.getValue();
            if (CollectionUtils.isEmptyMap(weakHashMap)) {
                continue;
            }
            Iterator<Map.Entry<Activity, List<View>>> iterator = weakHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Activity, List<View>> next = iterator.next();
                // Removal goes through the iterator so the map can change while it is being
                // walked; on API levels below 17 isActivityDestroyed is always false and nothing
                // is removed here.
                if (isActivityDestroyed(next.getKey())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 获取对应的View集合，不存在时创建
     */
    public final List<View> getOrCreateViewList(Class cls, Activity activity) {
        // Creates missing levels as a side effect, so even a read such as getViewCount leaves an
        // empty list registered for that class and Activity.
        WeakHashMap<Activity, List<View>> weakHashMap = viewPoolMap.get(cls);
        if (weakHashMap == null) {
            weakHashMap = new WeakHashMap<>();
            viewPoolMap.put(cls, weakHashMap);
        }
        List<View> viewList = weakHashMap.get(activity);
        if (viewList == null) {
            // A LifecycleOwner Activity gets a LifecycleArrayList bound to it; any other Activity
            // gets a plain list plus a destroy callback registered through its Application.
            if (activity instanceof LifecycleOwner) {
                viewList = new LifecycleArrayList((LifecycleOwner) activity);
            } else {
                viewList = new ArrayList<>();
                registerDestroyCleanup(activity, weakHashMap);
            }
            weakHashMap.put(activity, viewList);
        }
        return viewList;
    }

    /**
     * 设置子元素的Views
     * 
     * @param cls  类名
     * @param activity 对应的上下文环境
     * @param views    子元素View集合
     */
    public synchronized boolean putRecycledView(Class cls, Activity activity, List<View> views) {
        // Returns false without storing when the Activity is null, the list is null or empty, or
        // the pool is switched off.
        if (activity == null || CollectionUtils.isEmpty(views) || !enableViewPool()) {
            return false;
        }
        List<View> viewList = getOrCreateViewList(cls, activity);
        viewList.addAll(views);
        // The sweep runs after the add, so views just added for an Activity that is already
        // destroyed are discarded in the same call.
        removeDestroyedViews();
        SLog.w(TAG, getLogPrefix() + "putRecycledView success size:" + views.size() + " viewListSize:" + getOrCreateViewList(cls, activity).size());
        return true;
    }

    /**
     * 设置子元素的View,返回数据类型为boolean
     * 
     * @param cls  类名
     * @param activity 对应的上下文环境
     * @param view     子元素View
     */
    public synchronized boolean putRecycledView(Class cls, Activity activity, View view) {
        // Unlike the list overload, a null class key is also refused here.
        if (cls == null || activity == null || view == null || !enableViewPool()) {
            return false;
        }
        List<View> viewList = getOrCreateViewList(cls, activity);
        viewList.add(view);
        removeDestroyedViews();
        SLog.w(TAG, getLogPrefix() + "putRecycledView success size: " + 1 + " viewListSize:" + getOrCreateViewList(cls, activity).size());
        return true;
    }

    /**
     * 获取对应的缓存子元素View
     */
    public synchronized View getRecycledView(Class cls, Activity activity) {
        if (activity != null && enableViewPool()) {
            WeakHashMap<Activity, List<View>> weakHashMap = viewPoolMap.get(cls);
            if (weakHashMap != null) {
                List<View> viewList = weakHashMap.get(activity);
                if (viewList != null && viewList.size() > 0) {
                    // Takes from the front, so views come back in the order they were put: after
                    // putting A then B, two calls return A and then B.
                    return viewList.remove(0);
                }
            }
        }
        // Reached whenever no view is available, including when the pool is off or the Activity is
        // null, so callers must handle a null result.
        SLog.e(TAG, getLogPrefix() + "getRecycledView faill NULL!!!");
        return null;
    }

    /**
     * 清除对应的缓存子元素View
     * 
     * @param cls  类名
     * @param activity 对应的上下文环境
     */
    public synchronized void clearRecycledView(Class cls, Activity activity) {
        if (activity == null || !enableViewPool()) {
            return;
        }
        WeakHashMap<Activity, List<View>> weakHashMap = viewPoolMap.get(cls);
        if (weakHashMap != null) {
            // The entry is removed from the map first and the list is then emptied, so anyone
            // still holding that list also sees it cleared.
            List<View> viewList = weakHashMap.remove(activity);
            if (viewList == null || viewList.isEmpty()) {
                return;
            } else {
                viewList.clear();
            }
        }
    }

    /**
     * Not gated by enableViewPool, and it creates an empty entry when none exists, returning 0.
     */
    public synchronized int getViewCount(Class cls, Activity activity) {
        return getOrCreateViewList(cls, activity).size();
    }

    /**
     * 是否开启缓存ViewPool开关
     */
    public boolean enableViewPool() {
        // Read on every call, so a change to the flag takes effect on the next put, get or clear.
        return PullRefreshInjection.getIns().getConfig().enableSubItemViewPool();
    }

    public final boolean isActivityDestroyed(Activity activity) {
        if (activity != null) {
            // Activity.isDestroyed exists only from API 17; older devices and a null Activity
            // always report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
        }
        return false;
    }

    public final String getLogPrefix() {
        return "Weibo_List";
    }

    private void registerDestroyCleanup(final Activity activity, final WeakHashMap<Activity, List<View>> weakHashMap) {
        final Application application = activity.getApplication();
        // No callback is registered when there is no Application or when the Activity is already
        // destroyed.
        if (application == null || isActivityDestroyed(activity)) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // The callback fires for every Activity in the app, so it only acts on the one it
                // was registered for.
                if (destroyed != activity) {
                    return;
                }
                // Unregisters before cleaning up, so the callback runs at most once.
                application.unregisterActivityLifecycleCallbacks(this);
                // Takes the pool's own lock, because the synchronized pool methods may be using
                // the same map on another thread.
                synchronized (SubItemViewPool.this) {
                    List<View> viewList = weakHashMap.remove(activity);
                    if (viewList != null) {
                        viewList.clear();
                    }
                }
            }
        });
    }
}
