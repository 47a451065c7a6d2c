package com.tencent.mt.alphaplayer

import android.content.Context

/**
 * Reads shader sources kept as raw resources.
 */
object ShaderSourceLoader {

    /**
     * The resource's text (UTF-8); "" when it can't be read.
     */
    @JvmStatic
    fun readRawResource(context: Context, resId: Int): String {
        return try {
            context.resources.openRawResource(resId).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            ""
        }
    }
}
