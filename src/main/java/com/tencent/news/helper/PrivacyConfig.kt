/*
 * Supplies the privacy agreement entries, preferring a remotely delivered array and falling back
 * to a bundled JSON asset. The result is computed once, on first access to configList, and cached
 * for the process.
 */
package com.tencent.news.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.file.FileUtil2

object PrivacyConfig {

    private class PrivacyConfigType : TypeToken<List<PrivacyDataConfig>>() {}

    val configList by lazy { resolveConfigs(arrayListOf()) }

    fun getDefaultConfigs(): MutableList<PrivacyDataConfig> {
        val readAssetUtf8 = FileUtil2.readAssetUtf8("privacy/default_privacy_config.json")
        val list = mutableListOf<PrivacyDataConfig>()
        list.addAll(Gson().fromJson<MutableList<PrivacyDataConfig>>(readAssetUtf8, PrivacyConfigType().type))
        return list
    }

    fun resolveConfigs(list: MutableList<PrivacyDataConfig>): MutableList<PrivacyDataConfig> {
        val rdLinkData = RDConfig.getData("cp_payment_privacy_agreement")
        val jsonArray = rdLinkData?.getJSONArrayValue()
        // A present array, even an empty one, wins over the defaults; blank strings and entries
        // that parse to null are skipped, so three items with one blank yield two.
        if (jsonArray != null) {
            list.clear()
            val len = jsonArray.length()
            for (index in 0 until len) {
                val strData = jsonArray.optString(index)
                if (!TextUtils.isEmpty(strData)) {
                    val config = GsonUtils.fromJson(strData, PrivacyDataConfig::class.java)
                    config?.also { list.add(it) }
                }
            }
            return list
        }

        // Only reached when the remote key or its array is absent.
        list.clear()
        list.addAll(getDefaultConfigs())
        return list
    }
}
