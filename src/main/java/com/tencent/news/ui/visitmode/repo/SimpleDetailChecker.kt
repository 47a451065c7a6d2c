/*
 * Decides whether a detail held in memory may be shown. A remote switch must be on and the detail
 * text must be non-empty.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.SimpleNewsDetail

object SimpleDetailChecker {
    /**
     * 判断从本地读取简单新闻的模式是否可用
     */
    @JvmStatic
    fun isUsable(detail: SimpleNewsDetail): Boolean {
        return isUsableByConfig(detail)
    }

    @JvmStatic
    fun isUsableByConfig(detail: SimpleNewsDetail): Boolean {
        // When the switch has no remote value it defaults to true, so the local path is allowed.
        val switch = RDConfig.getSwitch("is_enable_local_simple_detail", true)
        if (!switch) return false
        val text = detail.text
        if (text.isNullOrEmpty()) return false
        return true
    }
}
