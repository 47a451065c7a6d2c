package com.tencent.news.mine

import android.content.Intent
import com.tencent.news.arch.struct.widget.WidgetExtensions
import com.tencent.news.list.protocol.IChannelModel

fun putChannelModel(intent: Intent, model: IChannelModel) {
    // The intent argument is not used by this call.
    WidgetExtensions.convertChannelModel(model)
}
