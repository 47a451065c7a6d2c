/*
 * Null-tolerant helpers for cutting text down to its first space-separated token and for checking
 * a player parameter's type field.
 */
package com.tencent.ilive.base.model

import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams

object ModelUtils {
    @JvmStatic
    fun firstToken(text: String?): String {
        var ret = text ?: return ""

        // Only text over five characters is cut: "ab cdef" gives "ab", "a b" stays whole, and a
        // leading space yields an empty string.
        if (ret.length > 5) {
            if (ret.contains(" ")) {
                val splits = ret.split(" ".toRegex()).toTypedArray()
                ret = splits[0]
            }
        }
        return ret
    }

    @JvmStatic
    fun isTypeOne(params: PlayerParams?): Boolean {
        if (params == null) {
            return false
        }
        return params.type == 1
    }

    @JvmStatic
    fun isTypeZero(params: PlayerParams?): Boolean {
        // A null params counts as type zero here, whereas isTypeOne returns false for null.
        if (params == null) {
            return true
        }
        return params.type == 0
    }
}
