/*
 * Sends recommendation log lines to ChannelDataHelper.logEvent under the Operator/Rec tag, passing
 * the template and params through unchanged.
 */
package com.tencent.news.qnchannel

import com.tencent.news.submenu.ChannelDataHelper

/**
 * log日志打印工具类
 */
internal object RecLogger {

    fun log(tmpl: String?, vararg params: Any) {
        ChannelDataHelper.logEvent("Operator/Rec", tmpl, *params)
    }
}
