/*
 * Keeps a boolean "isSelf" flag in a chat message's gift-info extras Bundle; reading yields false
 * if the gift info, Bundle or key is missing, and marking creates the missing gift info and Bundle
 * before setting the flag.
 */
package com.tencent.ilive.base.model

import android.os.Bundle
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2

object GiftMessageUtils {
    @JvmStatic
    fun isSelfGift(msg: ChatMessage2): Boolean =
        msg.mGiftInfo?.extras?.getBoolean("isSelf", false) == true

    @JvmStatic
    fun markAsSelfGift(msg: ChatMessage2) {
        if (msg.mGiftInfo == null) {
            msg.mGiftInfo = msg.GiftInfo()
        }
        if (msg.mGiftInfo!!.extras == null) {
            msg.mGiftInfo!!.extras = Bundle()
        }
        msg.mGiftInfo!!.extras!!.putBoolean("isSelf", true)
    }
}
