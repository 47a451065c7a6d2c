/*
 * Serves solid-colour placeholder bitmaps to the Hippy image loader for a fixed set of placeholder
 * URLs. loadPlaceholder turns the URL into a size and colour spec and returns false for empty or
 * unknown URLs. A cache hit calls the callback at once. On a miss, the bitmap is built in a
 * background task, and cacheDrawable then runs on the main thread to store the drawable and invoke
 * the callback.
 */
package com.tencent.news.hippy.framework.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;

import java.lang.ref.WeakReference;

/**
 * <li>key 用 placeholderUrl 的 hashcode，相同的 url 可以共享相同的drawable。</li>
 */
public class HippyPlaceholderLoader {

    /**
     * Keys are the URL's hashCode. Values are weak references, so an unused drawable can be
     * collected, and later lookups then find a cleared reference.
     */
    public static SparseArray<WeakReference<HippyDrawable>> drawableCache = new SparseArray<>();

    public static class PlaceholderSpec {

        public int width, height, backgroundColor;

        public PlaceholderSpec(int width, int height) {
            this.backgroundColor = AttrRes2.defaultPlaceholderColor;
            this.width = width;
            this.height = height;
        }

        public PlaceholderSpec(int width, int height, int backgroundColor) {
            this.backgroundColor = AttrRes2.defaultPlaceholderColor;
            this.width = width;
            this.height = height;
            this.backgroundColor = backgroundColor;
        }

        public Bitmap createBitmap() {
            return ImageUtil.createSolidBitmap(this.width, this.height, AppUtil.getColor2(backgroundColor));
        }
    }

    @Nullable
    public static PlaceholderSpec getPlaceholderSpec(String placeholderUrl) {
        // Matching is by exact string. The night variants keep the same size and change only the
        // colour. A null URL would throw here, so callers pass through the empty check in
        // loadPlaceholder first.
        switch (placeholderUrl) {
            case "file://default_place_holder":
                return new PlaceholderSpec(225, 180);
            case "file://default_place_holder_night":
                return new PlaceholderSpec(225, 180, AttrRes2.nightPlaceholderColor);
            case "file://default_big_place_holder":
                return new PlaceholderSpec(1035, 375);
            case "file://default_big_place_holder_night":
                return new PlaceholderSpec(1035, 375, AttrRes2.nightPlaceholderColor);
        }
        return null;
    }

    public static void cacheDrawable(int key, HippyDrawable drawable, HippyImageLoader.Callback callback) {
        drawableCache.put(key, new WeakReference(drawable));
        callback.onRequestSuccess(drawable);
    }

    public static void createDrawable(PlaceholderSpec spec, int key, HippyImageLoader.Callback callback) {
        HippyDrawable drawable = new HippyDrawable();
        drawable.setData(spec.createBitmap());
        // The cache write and onRequestSuccess are posted to the main thread, so both happen there
        // rather than on the worker that built the bitmap.
        AppUtil.postToMainThread(() -> cacheDrawable(key, drawable, callback));
    }

    public static @Nullable boolean loadPlaceholder(String url, HippyImageLoader.Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        PlaceholderSpec spec = getPlaceholderSpec(url);
        if (spec == null) {
            return false;
        }
        int key = url.hashCode();
        WeakReference<HippyDrawable> cache = drawableCache.get(key);
        if (cache != null) {
            HippyDrawable drawable = cache.get();
            if (drawable != null) {
                callback.onRequestSuccess(drawable);
                return true;
            }
            // The drawable was collected, so the stale entry is removed before a new bitmap is
            // generated.
            drawableCache.delete(key);
        }
        // 在后台任务中生成占位图
        TaskBridge.getDispatcher().execute(() -> createDrawable(spec, key, callback));
        // True means the callback will be invoked later, not that the drawable is ready yet.
        return true;
    }
}
