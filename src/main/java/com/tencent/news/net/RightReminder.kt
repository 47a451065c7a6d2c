/*
 * Wraps a reply with a status code, a message and a RightReminderData payload; Gson parses it and
 * it supports Java serialization.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightReminder(
    val code: Int?,
    val msg: String?,
    @SerializedName("data")
    val data: RightReminderData?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8121168176414064139L
    }

    /**
     * The string format matches the default data class output, built here by concatenation.
     */
    override fun toString(): String {
        return "RightReminder(code=" + this.code + ", msg=" + this.msg + ", data=" + this.data + ")"
    }
}
