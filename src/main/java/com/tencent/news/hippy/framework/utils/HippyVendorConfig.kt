/*
 * Maps a Hippy module name to a vendor bundle name using a JSON object read from the
 * hippy_vendor_config resource, falling back to "hippy_vendor" at each failure point.
 */
package com.tencent.news.hippy.framework.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.utils.file.FileUtil2
import java.lang.reflect.Type

/**
 * Hippy vendor bundle配置
 */
object HippyVendorConfig {
    private val defaultVendor = "hippy_vendor"

    /**
     * 按模块名读取配置中的vendor名称，未配置或读取失败时返回默认vendor
     */
    @JvmStatic
    fun getVendorName(moduleName: String?, isRetry: Boolean): String {
        if (isRetry) {
            // On retry, a fetch of the config resource is requested before the local copy is
            // loaded.
            resolveHub().fetchResource("hippy_vendor_config", null)
        }
        if (moduleName == null) {
            return defaultVendor
        }
        val resHubRes = resolveHub().loadResource("hippy_vendor_config")
            ?: return defaultVendor
        // An unreadable file returns the default straight from the function. Malformed JSON makes
        // runCatching yield null, which also returns the default.
        val moduleVendor = runCatching {
            val json = FileUtil2.readTextFile(resHubRes.getResPath())
                ?: return defaultVendor

            val gson = Gson()
            val type: Type = object : TypeToken<HashMap<String, String>>() {}.type
            gson.fromJson<HashMap<String, String>>(json, type)
        }.getOrNull() ?: return defaultVendor

        // For {"a":"v1"}, "a" gives "v1", while "b" or an empty value gives "hippy_vendor".
        return if (TextUtils.isEmpty(moduleVendor[moduleName])) {
            defaultVendor
        } else {
            moduleVendor[moduleName] ?: defaultVendor
        }
    }
}
