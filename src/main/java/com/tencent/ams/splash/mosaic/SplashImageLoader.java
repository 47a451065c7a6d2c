/*
 * Supplies images to the Mosaic engine for a splash ad, first from bitmaps the splash ad loader
 * already holds and otherwise from the library's default loader. loadImage signals start on the
 * calling thread, then on a cached pool thread builds a url-to-bitmap map from the current order
 * and looks the url up. A hit calls finish directly and, for the order's main image, records a
 * one-time decode-end cost. A miss hands the url to DefaultImageLoader and forwards only its
 * finish callback.
 */
package com.tencent.ams.splash.mosaic;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.utils.DefaultImageLoader;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.CostAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏场景的图片加载器
 */
public class SplashImageLoader implements MosaicConfig.ImageLoader {

    /**
     * May be null, in which case the map is empty and every url goes to the default loader.
     */
    public final SplashAdLoader adLoader;
    /**
     * Ensures the splash decode-end cost is recorded at most once per loader. It is written from
     * pool threads while holding the loader's lock.
     */
    public boolean reported;
    public final DefaultImageLoader defaultImageLoader;

    public SplashImageLoader(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
        defaultImageLoader = new DefaultImageLoader();
    }

    @Override
    public void loadImage(final String url, final ImageLoadListener listener) {
        // Without a listener no work is scheduled at all.
        if (listener == null) {
            return;
        }
        listener.onLoadStart();
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Rebuilt on each load so the lookup always reflects the loader's current order
                // and bitmaps.
                Map<String, Bitmap> imageMap = createImageMap();
                Bitmap bitmap = imageMap.get(url);
                // A known url whose bitmap is still null counts as a miss and falls through to the
                // default loader.
                if (bitmap != null) {
                    listener.onLoadFinish(bitmap);
                    // 开屏图片本地缓存解码结束
                    TadOrder order = null;
                    if (adLoader != null) {
                        order = adLoader.getOrder();
                    }
                    // Locking the loader makes the check and set of reported atomic, so two
                    // concurrent loads of the main image record the cost only once.
                    synchronized (SplashImageLoader.this) {
                        if (order != null && url.equals(order.resourceUrl0) && !reported) {
                            CostAnalysis.onSplashResourceDecodeEnd(order, 11);
                            reported = true;
                        }
                    }
                } else {
                    // 开屏订单中没有该图片，交给默认图片加载器加载
                    defaultImageLoader.loadImage(url, new ImageLoadListener() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish(Object object) {
                            listener.onLoadFinish(object);
                        }
                    });
                }
            }
        });

    }


    /**
     * Holds the main resource url and, when its url is non-empty, the gesture icon; if both urls
     * are equal, the icon bitmap replaces the main one.
     */
    public final Map<String, Bitmap> createImageMap() {
        Map<String, Bitmap> imageMap = new HashMap<>();
        if (adLoader != null && adLoader.getOrder() != null) {
            TadOrder order = adLoader.getOrder();
            imageMap.put(order.resourceUrl0, adLoader.getSplashImageBitmap());

            AdGestureInfo gestureInfo = order.gestureInfo;
            if (gestureInfo != null && !TextUtils.isEmpty(gestureInfo.iconUrl)) {
                imageMap.put(gestureInfo.iconUrl, gestureInfo.iconBitmap);
            }
        }
        return imageMap;
    }
}
