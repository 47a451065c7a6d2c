/*
 * Keeps a fixed-size stack of reusable VideoAdView2 instances for each Context, stored in a static
 * map keyed by the Context's hashCode as a string. Callers get a pool through getPool, take a view
 * with obtain and hand it back with recycle. obtain pops the top cached view, or builds a new one
 * through the VideoAdViewFactory service. recycle detaches the view from its parent, then either
 * stores it or destroys its web view when the pool is full. releaseAll destroys every cached view
 * and empties the map.
 */
package com.tencent.news.video.ad.logic;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.ad.VideoAdView2;
import com.tencent.news.video.ad.VideoAdViewFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Pool of ad web cells, one pool per context.
 */
public class AdWebViewPool {

    public static final int DEFAULT_POOL_SIZE;
    public static final HashMap<String, AdWebViewPool> pools;

    static {
        // Read once when the class loads, with 3 passed as the fallback value.
        DEFAULT_POOL_SIZE               = RemoteValueConfig.getRemoteInt("android_web_cell_pool_default_size", 3);
        pools = new HashMap<>();
    }

    public VideoAdView2[] views;
    public int maxSize;
    public int cachedCount;

    public AdWebViewPool(int poolSize) {
        cachedCount = 0;
        maxSize = poolSize;
        views = new VideoAdView2[poolSize];
    }

    public static void releaseAll() {
        for (Map.Entry<String, AdWebViewPool> entry : pools.entrySet()) {
            if (entry == null) continue;
            if (entry.getValue() == null) continue;

            entry.getValue().clear();
        }
        pools.clear();
    }

    @NonNull
    public static AdWebViewPool getPool(Context context) {
        if (context == null) {
            // A null context gets a size-0 pool that is not stored in the map, so obtain on it
            // always creates a view and recycle always destroys one.
            return new AdWebViewPool(0);
        }

        String key = String.valueOf(context.hashCode());
        AdWebViewPool pool = pools.get(key);
        if (pool == null) {
            pool = new AdWebViewPool(DEFAULT_POOL_SIZE);
            pools.put(key, pool);
        }
        return pool;
    }

    public final VideoAdView2 createView(Context context) {
        return Services.call(VideoAdViewFactory.class).create(context);
    }

    public void clear() {
        for (int i = 0; i < views.length; i ++) {
            if (views[i] != null) {
                views[i].destroyWebView();
                views[i] = null;
            }
        }

        // With maxSize at 0, any later recycle on this pool destroys the view instead of caching
        // it.
        maxSize = 0;
        cachedCount = 0;
    }

    public void recycle(VideoAdView2 view) {
        if (view == null) return;
        // The identity check stops one view from filling two slots when it is recycled twice.
        for (VideoAdView2 cachedView : views) {
            if (cachedView == view) return;
        }

        if (view.getView().getParent() != null) {
            // suppose this parent is a ViewGroup
            ((ViewGroup) view.getView().getParent()).removeView(view.getView());
        }

        if (view.isReleased()) return;

        // For example, with maxSize 3 and cachedCount 3 the incoming view is destroyed rather than
        // stored.
        if (cachedCount >= maxSize) {
            view.destroyWebView();
            return;
        }
        views[cachedCount++] = view;
    }

    @NonNull
    public VideoAdView2 obtain(Context context) {
        if (cachedCount <= 0) return createView(context);
        // Clamping keeps the pop index inside the stored range before decrementing.
        if (cachedCount > maxSize) {
            cachedCount = maxSize;
        }
        VideoAdView2 webView = views[--cachedCount];
        views[cachedCount] = null;
        // A cached slot may hold a view that was released while it sat in the pool, so a fresh
        // view is built instead.
        if (webView == null || webView.isReleased()) {
            return createView(context);
        }
        return webView;
    }
}
