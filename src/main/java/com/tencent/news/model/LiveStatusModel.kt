/*
 * Serializable status response carrying a code, a message and a String-to-Int map, with equality
 * and hashing over all three fields.
 */
package com.tencent.news.model

import java.io.Serializable

data class LiveStatusModel(
    var code: Int?,
    var msg: String?,
    var data: HashMap<String, Int>?
) : Serializable {
    override fun toString(): String {
        return "LiveStatusModel(code=$code, msg=$msg, data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveStatusModel) return false

        if (code != other.code) return false
        if (msg != other.msg) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension yields 0 for a null code or msg, so no null check
        // is needed here.
        var result = code.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
