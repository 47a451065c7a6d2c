package com.tencent.news.ui.page.component

/**
 * Header滑动参数的代理设置
 */
interface PercentProxyHolder {
    /**
     * 设置 Percent 代理
     */
    fun setPercentProxy(p: () -> Float)
}
