/*
 * Channel widget action whose reset request Gson reads from and writes to the JSON field "init"
 * instead of "reset".
 */
package com.tencent.news.arch.struct.widget

import com.google.gson.annotations.SerializedName
import com.tencent.news.core.page.model.ChannelWidgetAction
import com.tencent.news.core.page.model.DataRequestAction

class QnCompatChannelWidgetAction : ChannelWidgetAction() {

    @SerializedName("init")
    override var reset: DataRequestAction? = null
}
