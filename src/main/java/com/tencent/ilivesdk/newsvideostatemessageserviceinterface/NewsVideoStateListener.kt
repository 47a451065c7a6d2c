/*
 * PushCallback subtype that the dispatch extension notifies of video state messages.
 */
package com.tencent.ilivesdk.newsvideostatemessageserviceinterface

import com.tencent.ilivesdk.avplayerservice_interface.push.PushCallback

interface NewsVideoStateListener : PushCallback {
    fun onVideoStateMessage()
}
