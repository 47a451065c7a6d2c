/*
 * Holds a message sender's uid, nickname, logo and suid; Gson maps the nickname from the JSON key
 * nick_name, and every field has a default.
 */
package com.tencent.ilivesdk.newsroommessageservice_interface

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageUserInfo(
        var uid: Long = 0,
        @SerializedName("nick_name") var nickName: String = "",
        var logo: String = "",
        var suid: String = ""
) : Serializable {

    override fun toString(): String {
        return "MessageUserInfo(uid=$uid, nickName='$nickName', logo='$logo', suid='$suid')"
    }
}
