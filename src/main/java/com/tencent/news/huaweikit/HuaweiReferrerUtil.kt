/*
 * Reads install-referrer data for this app's package from the Huawei app market content provider
 * and caches it as a map under hwm_ keys. The method is synchronized, so only the first caller
 * queries the provider and every later caller gets that same map.
 */
package com.tencent.news.huaweikit

import android.database.Cursor
import android.net.Uri
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor

object HuaweiReferrerUtil {
    private var referrerCache: HashMap<String, String>? = null

    /**
     * 获取华为市场渠道信息
     */
    @JvmStatic
    @Synchronized
    fun getReferrerInfo(): HashMap<String, String>? {
        if (referrerCache != null) {
            return referrerCache
        }

        // The cache is set before the query, so a failed query still leaves an empty map cached
        // and later calls never retry.
        referrerCache = HashMap()
        var cursor: Cursor? = null
        try {
            val cr = AppUtil.getGlobalApplication().contentResolver
            val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/" + 5)
            cursor = ContentResolverMonitor.query(cr, uri, null, null, arrayOf(AppUtil.getPackageName3()), null)
            if (cursor != null) {
                // If the cursor has no row, getString throws, and the catch keeps whatever entries
                // were already written.
                cursor.moveToFirst()
                referrerCache?.let {
                    it["hwm_referrer"] = cursor.getString(0)
                    it["hwm_clickTime"] = cursor.getString(1)
                    it["hwm_installTime"] = cursor.getString(2)
                }
            }
        } catch (e: Exception) {
            SLog.e(e)
        } finally {
            cursor?.close()
            // 无论成功与否都返回当前缓存
            LogFacade.w("HuaweiMarketUtil", "Get Huawei Referrer, $referrerCache")
            // Returning here hands back the cache whether or not the query succeeded.
            return referrerCache
        }
    }
}
