/*
 * Downloads the image URLs for one float config and, once every URL has a bitmap in the cache,
 * publishes a ChannelFloatDownloadEvent on RxBus holding that cache. startDownload issues one
 * ImageLoader request per non-empty URL, and each successful response stores its bitmap under the
 * result's tag and calls checkDownloadComplete. Completion is judged by comparing the cache keys
 * against the URL list.
 */
package com.tencent.news.floatview;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFloatImageDownloader implements ILifeCycleCallbackEntry {
    /**
     * Keyed by the tag from each image result; isAllDownloaded expects these tags to equal the
     * entries of imageUrls.
     */
    public Map<String, Bitmap> bitmapCache;
    public Context context;
    public ChannelCommonFloatConfig config;
    public List<String> imageUrls = new ArrayList();
    public String key;

    public ChannelFloatImageDownloader(List<String> imageUrls, Context context, ChannelCommonFloatConfig config, String key) {
        this.bitmapCache = new HashMap();
        this.imageUrls = imageUrls;
        this.context = context;
        this.config = config;
        this.key = key;
    }

    public static Map getBitmapCache(ChannelFloatImageDownloader downloader) {
        return downloader.bitmapCache;
    }

    public static void triggerCheck(ChannelFloatImageDownloader downloader) {
        downloader.checkDownloadComplete();
    }

    // Posts an event once every image has been downloaded
    public final void checkDownloadComplete() {
        ChannelCommonFloatManager.logInfo("[Downloader.check()] -->");
        // With two URLs a and b, the first response leaves only a in the cache and nothing is
        // posted; the second makes the check pass and the event is published.
        if (isAllDownloaded()) {
            RxBus.getDefault().publish(new ChannelFloatDownloadEvent(this.context, this.config, this.key, this.bitmapCache));
            ChannelCommonFloatManager.logInfo("[Downloader.check()] --> post msg");
        }
    }

    public final boolean isAllDownloaded() {
        // A duplicate URL needs only one cache entry, while a failed image leaves its URL missing,
        // so the check stays false.
        return this.bitmapCache != null && this.bitmapCache.keySet().containsAll(this.imageUrls);
    }

    public void startDownload() {
        // If any input is missing, no request is made and no event is ever posted.
        if (CollectionUtils.isEmpty(this.imageUrls) || this.context == null || this.config == null || StringUtil.isEmpty(this.key)) {
            return;
        }
        ChannelCommonFloatManager.logInfo("[Downloader.startDownload()], size:" + CollectionUtils.countOf(this.imageUrls));
        for (String url : this.imageUrls) {
            if (!StringUtil.isEmpty(url)) {
                String key = url;
                ImageLoader.getInstance().loadImage(key, url, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
                    @Override
                    public void onReceiving(ImageLoader.ImageResult imageResult, int curLen, int totalLen) {
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageResult imageResult) {
                        // Null or recycled bitmaps are ignored, as are errors, so such a URL never
                        // reaches the cache.
                        if (imageResult != null && imageResult.getBitmap() != null && !imageResult.getBitmap().isRecycled()) {
                            String key2 = (String) imageResult.getTag();
                            ChannelFloatImageDownloader.getBitmapCache(ChannelFloatImageDownloader.this).put(key2, imageResult.getBitmap());
                            ChannelFloatImageDownloader.triggerCheck(ChannelFloatImageDownloader.this);
                        }
                    }

                    @Override
                    public void onError(ImageLoader.ImageResult imageResult) {
                    }
                }, this);
            }
        }
    }

    /**
     * This object is passed to loadImage as its lifecycle entry, and registering a callback here
     * does nothing.
     */
    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback callback) {
    }
}
