/*
 * Carries a pop-view command as a serializable event: an integer action taken from the companion
 * constants, plus an optional silent-push payload that is set after construction.
 */
package com.tencent.news.olympic.event

import com.tencent.news.user.growth.olympic.PushSilentMsgModel
import java.io.Serializable

class OlympicPopViewEvent(
        val action: Int) : Serializable {
    private var serialVersionUID = -3674943428344031963L
    var data: PushSilentMsgModel? = null

    companion object {
        const val ACTION_ADD = 1
        const val ACTION_REMOVE = 2
        const val ACTION_REMOVE_IMMEDIATELY = 3
        const val ACTION_UPDATE = 4
        const val ACTION_CANCEL = 5
    }
}
