package com.tencent.news.mine

import android.content.Intent
import com.tencent.news.list.protocol.IChannelModel

fun putChannelModel(intent: Intent, model: IChannelModel) {
    // Stored under the protocol interface name, where the list pages read the channel model back.
    intent.putExtra("com.tencent.news.list.protocol.IChannelModel", model)
}
