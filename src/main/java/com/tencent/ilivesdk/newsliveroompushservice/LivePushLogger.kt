/*
 * Sends push-service messages to Logger2, always under the same fixed tag.
 */
package com.tencent.ilivesdk.newsliveroompushservice

import com.tencent.falco.base.libapi.log.Logger2

object LivePushLogger {
    fun log(msg: String) {
        Logger2.log(
            "lifecycle | LivePushServiceLogger",
            msg
        )
    }
}
