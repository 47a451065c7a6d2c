package com.tencent.news.webview

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.text.StringUtil

object CopyRightConfig {

    val configHashMap: HashMap<String, CopyRightDataConfig> by lazy {
        parseConfig(HashMap())
    }

    /**
     * 解析版权内容配置
     */
    private fun parseConfig(typeMap: HashMap<String, CopyRightDataConfig>): HashMap<String, CopyRightDataConfig> {
        val rdRemoteData = RDConfig.getData("webview_copyright_type")
        // If the remote entry or its array is missing, nothing is added and the map stays empty.
        rdRemoteData?.getJSONArrayValue()?.let { jsonArray ->
            val len = jsonArray.length()
            // map is the same object as typeMap, so entries written here appear in the returned
            // map.
            val map = typeMap
            for (i in 0 until len) {
                val data = jsonArray.optString(i)
               if(!TextUtils.isEmpty(data)){
                   val copyRightData: CopyRightDataConfig? = GsonUtils.fromJson(data, CopyRightDataConfig::class.java)
                   copyRightData?.let {
                       // If a type repeats, the first entry wins, e.g. two entries of type A keep
                       // the earlier one.
                       if (!StringUtil.isEmpty(it.type)
                           && !map.containsKey(it.type)
                       ) {
                           map[it.type] = it
                       }
                   }
               }
            }
        }
        return typeMap
    }
}
