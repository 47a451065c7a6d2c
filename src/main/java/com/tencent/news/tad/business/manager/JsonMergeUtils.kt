package com.tencent.news.tad.business.manager

import org.json.JSONObject

/**
 * Keys from target overwrite same-named keys here; a null receiver or target does nothing.
 */
fun JSONObject?.mergeJson(target: JSONObject?) {
        target ?: return
        val keys = target.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each key is put separately, so one failing put skips only that key.
            runCatching {
                this?.put(key, target.opt(key))
            }
        }
    }

/**
 * The function above under one name, for callers that name the class.
 */
object JsonMergeUtils {

    @JvmStatic
    fun mergeJson(receiver: JSONObject?, target: JSONObject?) = receiver.mergeJson(target)
}
