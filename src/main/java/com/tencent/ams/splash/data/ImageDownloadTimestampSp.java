/*
 * Keeps a SharedPreferences map from image url to the download timestamp of that image.
 * getInstance creates the single instance from AdCoreUtils.CONTEXT, which sets the static
 * preferences field. Until a non-null context has set it, get returns 0 and put and
 * removeInvalidItems do nothing. removeInvalidItems prunes urls that no current order uses.
 */
package com.tencent.ams.splash.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 保存开屏广告图片下载时间戳信息
 */
public class ImageDownloadTimestampSp {

    private static final String TAG = "ImageDownloadTimestampSp";
    private static final String SPLASH_IMG_DOWNLOAD_TIMESTAMP_SP = "SPLASH_IMG_DOWNLOAD_TS";
    public static SharedPreferences preferences;
    public static ImageDownloadTimestampSp instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; a null
     * AdCoreUtils.CONTEXT still yields an instance, but preferences stay unset.
     */
    public static synchronized ImageDownloadTimestampSp getInstance() {
        if (instance == null) {
            instance = new ImageDownloadTimestampSp(AdCoreUtils.CONTEXT);
        }
        return instance;
    }

    public ImageDownloadTimestampSp(Context context) {
        if (context != null) {
            preferences = DefaultSpHelper.getSharedPreferences(
                    context, SPLASH_IMG_DOWNLOAD_TIMESTAMP_SP, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns 0 for an empty url, when preferences are missing, or when the url was never stored.
     */
    public long get(String url) {
        SLog.d(TAG, "get, url: " + url);
        if (TextUtils.isEmpty(url)) {
            return 0L;
        }
        if (preferences != null) {
            return preferences.getLong(url, 0L);
        } else {
            return 0L;
        }
    }

    /**
     * Stores the value only if it is positive and the key is non-empty; apply writes
     * asynchronously on API 9 and up, and commit writes synchronously below that.
     */
    public void put(String key, long value) {
        SLog.d(TAG, "put, url: " + key + ", timestampInSecond: " + value);
        if (preferences != null && !TextUtils.isEmpty(key) && value > 0L) {
            if (Build.VERSION.SDK_INT >= 9) {
                preferences.edit().putLong(key, value).apply();
            } else {
                preferences.edit().putLong(key, value).commit();
            }
        }
    }

    public void removeInvalidItems(Map<String, TadOrder> orderMap) {
        SLog.d(TAG, "removeInvalidItems, orderMap: " + orderMap);
        // An empty order map returns early, so nothing is pruned when there are no orders.
        if (AdCoreUtils.isEmpty(orderMap)) {
            return;
        }

        if (preferences == null) {
            return;
        }

        Map<String, ?> all = preferences.getAll();
        if (AdCoreUtils.isEmpty(all)) {
            return;
        }

        Set<String> keys = all.keySet();
        if (AdCoreUtils.isEmpty(keys)) {
            return;
        }

        List<TadOrder> orderList = new ArrayList<>(orderMap.values());
        SLog.d(TAG, "removeInvalidItems, orderList: " + orderList);
        if (AdCoreUtils.isEmpty(orderList)) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        boolean isChanged = false;
        // Each stored url is kept only if it matches some order's resourceUrl0, ignoring case; for
        // example, with one order using A.jpg, key a.jpg stays and B.jpg is removed.
        for (String key : keys) {
            boolean isExist = false;
            for (TadOrder order : orderList) {
                if (key == null || order == null) {
                    continue;
                }

                if (key.equalsIgnoreCase(order.resourceUrl0)) {
                    // 仍有订单使用该资源，保留
                    isExist = true;
                    break;
                }
            }

            if (!isExist) { // 移除已经失效的开屏数据
                if (editor != null) {
                    editor.remove(key);
                    isChanged = true;
                    SLog.d(TAG, "removeInvalidItems, remove key: " + key);
                }
            }
        }

        // Writes once after the loop, and only if some key was removed.
        if (isChanged) {
            if (Build.VERSION.SDK_INT >= 9) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }
}
